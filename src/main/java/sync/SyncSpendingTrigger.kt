package sync

/** Starts the spending sync again, as the spending-period settings do after a change. */
interface SyncSpendingTrigger {
    fun execute()
}
