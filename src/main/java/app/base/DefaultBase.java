/*
 * Package-private subclass of RootBase that only adds a public no-argument constructor.
 */
package app.base;

/* package */ class DefaultBase extends RootBase {

	public DefaultBase() {}

}
