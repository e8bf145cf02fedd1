package app.account.store

/**
 * A row of a list built from stored records, with the stable id that adapters key it by.
 */
interface Key2 {
    fun id(): Long
}
