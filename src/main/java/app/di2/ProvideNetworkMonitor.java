/*
 * Supplies the NetworkMonitor that AppModule.provideNetworkMonitor creates from the application;
 * the result passes Dagger's provides null check before being returned.
 */
package app.di2;

import android.app.Application;
import jp.ralralia.network.monitoring.NetworkMonitor;

public abstract class ProvideNetworkMonitor implements dagger.internal.Factory {

    public static NetworkMonitor provide(Application application) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                AppModule.INSTANCE.provideNetworkMonitor(application)
        );
    }
}
