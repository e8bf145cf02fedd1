/*
 * Builds preference key names by prefixing a timestamp, so the two key kinds differ for the same
 * timestamp.
 */
package app.prefs

sealed class SyncKey {
	abstract val keyName: String

	class TransactionSyncKey(private val timestamp: Long) : SyncKey() {
		override val keyName = "transaction_sync_$timestamp"
	}

	class LastSyncKey(private val timestamp: Long) : SyncKey() {
		override val keyName = "last_sync_$timestamp"
	}
}
