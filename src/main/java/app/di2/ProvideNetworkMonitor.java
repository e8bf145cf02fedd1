package app.di2;

import android.app.Application;
import jp.ralralia.network.monitoring.NetworkMonitor;

public abstract class ProvideNetworkMonitor implements E9.b_2 {

    /**
     * Returns the network monitor AppModule builds from the application.
     */
    public static NetworkMonitor provide(Application application) {
        return E9.e_2.d(
                AppModule.INSTANCE.provideNetworkMonitor(application)
        );
    }
}
