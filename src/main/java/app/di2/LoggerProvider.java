/*
 * Supplies a DataAvailabilityLoader for injection by delegating to AppModule.INSTANCE with the
 * Application.
 */
package app.di2;

import android.app.Application;
import app.config.DataAvailabilityLoader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LoggerProvider implements Factory {

    /**
     * If the module returns null, checkNotNullFromProvides throws a NullPointerException, so
     * dependents never receive null.
     */
    public static DataAvailabilityLoader provideLogger(Application application){
        // Returns the DataAvailabilityLoader that provideDataAvailabilityLoader builds from the Application.
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDataAvailabilityLoader(application));
    }

}
