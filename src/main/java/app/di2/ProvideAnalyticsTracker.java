package app.di2;

import android.app.Application;
import app.account.store.CredentialQuery;

public abstract class ProvideAnalyticsTracker implements E9.b_2 {

    /**
     * Returns the credential query AppModule builds from the application.
     */
    public static CredentialQuery provide(Application application) {
        return E9.e_2.d(
                AppModule.INSTANCE.provideCredentialQuery(application)
        );
    }
}
