/*
 * Runs a fixed sequence of side effects when the app is unlocked. It re-enables foreground
 * tracking, migrates data, schedules background sync, resets the device-token listener and
 * notifies the guest session, then runs queued unlock actions last.
 */
package app.di

import app.callback.ActionListener
import app.core.DataMigration
import app.logging.Logger2
import app.paywall2.UnlockActionSequencer
import app.security.ForegroundTracking

class AppUnlockHandler(
    private val foregroundTracking: ForegroundTracking,
    private val dataMigrator: DataMigration,
    private val deviceTokenManager: ActionListener,
    private val guestSession: GuestSession,
    private val dataSyncManager: SyncWorkerScheduler,
    private val unlockActionSequencer: UnlockActionSequencer,
) {

    fun onUnlocked() {
        Logger2.info("Application unlocked")
        with(foregroundTracking) {
            setDisableTracking(false)
            setTrackingEnabled(true)
        }

        dataMigrator.migrate()
        // No argument is passed, so this sync run is flagged as not requested by the user.
        dataSyncManager.enqueueAll()
        deviceTokenManager.onReset()
        guestSession.onAppUnlocked()

        unlockActionSequencer.runActions()
    }
}
