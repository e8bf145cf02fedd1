package app.di2;

import app.auth.PasswordResetRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jp.ralralia.network.client.UnAuthorizedApi;
import jp.ralralia.network.monitoring.NetworkMonitor;

public abstract class ErrorReporterProvider implements Factory {

    public static PasswordResetRepository provideErrorReporter(NetworkMonitor networkMonitor, UnAuthorizedApi unAuthorizedApi){
        // Returns the PasswordResetRepository that providePasswordResetRepository builds from the
        // monitor and the unauthorized API.
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePasswordResetRepository(networkMonitor, unAuthorizedApi));
    }

}
