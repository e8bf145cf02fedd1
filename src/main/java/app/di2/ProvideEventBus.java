/*
 * Supplies the PasscodeLockCallbacks that PasscodeLockModule.createPasscodeGate builds around the
 * foreground tracker; a null result becomes a NullPointerException.
 */
package app.di2;

import app.security.ForegroundTracking;
import app.security.PasscodeLockCallbacks;

public abstract class ProvideEventBus implements dagger.internal.Factory {

    public static PasscodeLockCallbacks provide(ForegroundTracking activityTracker) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                PasscodeLockModule.INSTANCE.createPasscodeGate(activityTracker)
        );
    }
}
