/*
 * Static provider that builds the alternate analytics Client from the application and
 * configuration manager through RegisterPasscodeDialogFragment.Clients.alternate, and throws
 * instead of returning a null result.
 */
package app.di4;

import android.app.Application;

import analytics.Client;
import jp.ralralia.network.client.ConfigurationManager;

/**
 * Factory for the alternate client.
 */
public abstract class AlternateClientModule implements dagger.internal.Factory {

    public static Client provideClient(
            Application application,
            ConfigurationManager cm
    ) {
        return (Client) dagger.internal.Preconditions.checkNotNullFromProvides(RegisterPasscodeDialogFragment.Clients.alternate(application, cm));
    }
}
