package jp.ralralia.queries.query

import app.account2.NotificationRecord

/**
 * A row of the notification list: a section header (new or earlier notifications) or a
 * notification. Equal rows compare equal, so the list adapter's diff sees unchanged rows.
 */
sealed class SectionedNotification {
    abstract val id: Long

    /** value is true for the section of new notifications. */
    data class SectionHeader(val value: Boolean) : SectionedNotification() {
        override val id: Long get() = if (value) -1L else -2L
    }

    data class Item(val value: NotificationRecord) : SectionedNotification() {
        override val id: Long get() = value.id
    }

    companion object {
        /** The new notifications under their header, then the others under theirs; empty sections get no header. */
        fun from(notifications: List<NotificationRecord>): List<SectionedNotification> =
            notifications.partition { it.isNew }.let { (new, earlier) ->
                section(true, new) + section(false, earlier)
            }

        private fun section(isNew: Boolean, notifications: List<NotificationRecord>): List<SectionedNotification> =
            if (notifications.isEmpty()) emptyList() else listOf(SectionHeader(isNew)) + notifications.map { Item(it) }
    }
}
