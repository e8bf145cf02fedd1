package app.account.store

/**
 * A header row of a transaction list, ordered by its sortKey.
 */
abstract class CustomXAxisRenderer {
    abstract fun sortKey(): Long
}
