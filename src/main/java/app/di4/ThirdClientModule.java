/*
 * Static provider that builds the third analytics Client from the application and configuration
 * manager through RegisterPasscodeDialogFragment.Clients.third, and throws instead of returning a
 * null result.
 */
package app.di4;

import android.app.Application;

import analytics.Client;
import jp.ralralia.network.client.ConfigurationManager;

/**
 * Factory for the third client.
 */
public abstract class ThirdClientModule implements dagger.internal.Factory {
    public static Client provideClient(
            Application application,
            ConfigurationManager cm
    ) {
        return (Client) dagger.internal.Preconditions.checkNotNullFromProvides(RegisterPasscodeDialogFragment.Clients.third(application, cm));
    }
}
