/*
 * Supplies the CredentialQuery that AppModule.provideCredentialQuery builds from the application,
 * rejecting a null result with a NullPointerException.
 */
package app.di2;

import android.app.Application;
import app.account.store.CredentialQuery;

public abstract class ProvideAnalyticsTracker implements dagger.internal.Factory {

    public static CredentialQuery provide(Application application) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                AppModule.INSTANCE.provideCredentialQuery(application)
        );
    }
}
