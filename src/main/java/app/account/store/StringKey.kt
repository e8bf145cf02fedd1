package app.account.store

/**
 * A class representing string key.
 *
 */
internal class StringKey(val string: String) : AbstractKey() {
    override fun id(): Long {
        // Hash-based, so two different strings may share an id.
        return string.hashCode().toLong()
    }
}
