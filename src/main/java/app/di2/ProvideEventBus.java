package app.di2;

import app.security.ForegroundTracking;
import app.security.PasscodeLockCallbacks;

public abstract class ProvideEventBus implements E9.b_2 {

    /**
     * Returns the passcode gate callbacks built around activityTracker.
     */
    public static PasscodeLockCallbacks provide(ForegroundTracking activityTracker) {
        return E9.e_2.d(
                PasscodeLockModule.instance.createPasscodeGate(activityTracker)
        );
    }
}
