package app.prefs

import java.time.OffsetDateTime

//data class of User's locking policy
data class LockingPolicy(
        val lockAfterSeconds: Long,
        val outOfProcessStartTime: Long = 0L
) {
    // expired once the time since outOfProcessStartTime exceeds lockAfterSeconds plus 60 seconds
    fun isLockExpired(): Boolean {
        // A start time of 0 means the app was never out of process, so the lock cannot expire.
        if (outOfProcessStartTime == 0L) return false
        // With lockAfterSeconds 30 and a start at 1000, the lock counts as expired from 1091 on.
        return OffsetDateTime.now().toEpochSecond() - outOfProcessStartTime > lockAfterSeconds + 60L
    }
    val isDisabled = lockAfterSeconds == 0L
}
