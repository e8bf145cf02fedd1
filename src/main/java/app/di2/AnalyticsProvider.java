package app.di2;

import android.app.Application;
import E9.b_2;
import E9.e_2;
import app.biometric.BiometricSupport;

public abstract class AnalyticsProvider implements b_2 {

    public static BiometricSupport provideAnalytics(Application application){
        // Returns the BiometricSupport that provideRegistry builds from the Application.
        return e_2.d(AppModule.INSTANCE.provideRegistry(application));
    }

}
