/*
 * Sealed base type for Realm configuration states; ConnectedConfig is one subclass.
 */
package app.auth3

internal sealed class ConfigSource
