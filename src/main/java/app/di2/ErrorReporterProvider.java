package app.di2;

import app.auth.PasswordResetRepository;
import E9.b_2;
import E9.e_2;
import jp.ralralia.network.client.UnAuthorizedApi;
import jp.ralralia.network.monitoring.NetworkMonitor;

public abstract class ErrorReporterProvider implements b_2 {

    public static PasswordResetRepository provideErrorReporter(NetworkMonitor networkMonitor, UnAuthorizedApi unAuthorizedApi){
        // Returns the PasswordResetRepository that provideNetworkChecker builds from the monitor
        // and the unauthorized API.
        return e_2.d(AppModule.INSTANCE.provideNetworkChecker(networkMonitor, unAuthorizedApi));
    }

}
