/*
 * Builds the passcode lock callbacks from foreground tracking and the MTEnterPasscodeActivity
 * class, which is passed as a Class object, not an instance.
 */
package app.di2

import app.security.ForegroundTracking
import app.security.PasscodeLockCallbacks
import jp.ralralia.ralralia.view.setup.MTEnterPasscodeActivity

/**
 * Creates the passcode gate for app lock.
 */
internal object PasscodeLockModule {

    fun createPasscodeGate(foregroundTracking: ForegroundTracking): PasscodeLockCallbacks {
        return PasscodeLockCallbacks(foregroundTracking, MTEnterPasscodeActivity::class.java)
    }

}
