/*
 * Supplies a BiometricSupport for injection by delegating to AppModule.INSTANCE and rejecting a
 * null result.
 */
package app.di2;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.biometric.BiometricSupport;

public abstract class AnalyticsProvider implements Factory {

    /**
     * checkNotNullFromProvides throws a NullPointerException if the module returns null.
     */
    public static BiometricSupport provideAnalytics(Application application){
        // Returns the BiometricSupport that provideBiometricSupport builds from the Application.
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBiometricSupport(application));
    }

}
