/*
 * Public abstract class that extends DefaultBase without adding members.
 */
package app.base;

public abstract class SharedBase extends DefaultBase {
}
