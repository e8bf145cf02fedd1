/*
 * Change keys compare and hash by id() alone, so the subclass plays no part in equality.
 */
package app.account.store

import app.account2.NotificationRecord

sealed class ChangeKey : Key2 {
    override fun equals(other: Any?): Boolean = other is ChangeKey && other.id() == id()
    override fun hashCode(): Int = id().hashCode()

    class BooleanKey(val boolean: Boolean) : ChangeKey() {
        // Example: BooleanKey(true) has id 0 and so equals a NotificationKey whose notification id
        // is 0.
        override fun id() = if (boolean) 0L else 1L
    }

    class NotificationKey(val notification: NotificationRecord) : ChangeKey() {
        override fun id() = notification.id
    }
}
