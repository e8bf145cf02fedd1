package app.di2;

import android.app.Application;
import app.config.DataAvailabilityLoader;
import E9.b_2;
import E9.e_2;

public abstract class LoggerProvider implements b_2 {

    public static DataAvailabilityLoader provideLogger(Application application){
        // Returns the DataAvailabilityLoader that provideAwsManager builds from the Application.
        return e_2.d(AppModule.INSTANCE.provideAwsManager(application));
    }

}
