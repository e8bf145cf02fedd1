package app.security

/** The app's foreground and lock state, as ForegroundTracking keeps it. */
interface ForegroundState {
    fun setTrackingDisabled(disabled: Boolean)
    fun isLockActive(): Boolean
    fun hasPendingInit(): Boolean
}
