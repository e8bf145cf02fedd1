/*
 * A sealed Key2 base that exposes id() as a read-only id property.
 */
package app.account.store

sealed class SealedKey : Key2 {
    val id: Long get() = id()
}
