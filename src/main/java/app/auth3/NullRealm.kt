package app.auth3

/**
 * The config source while the Realm cannot be opened: no key, or a key that does not open it.
 */
internal object NullRealm : ConfigSource()
