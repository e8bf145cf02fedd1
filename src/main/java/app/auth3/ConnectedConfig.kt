/*
 * Wraps a RealmConfiguration as the ConfigSource case whose configuration RealmConfigProvider
 * emits.
 */
package app.auth3

import io.realm.RealmConfiguration

internal class ConnectedConfig(val configuration: RealmConfiguration) : ConfigSource()
