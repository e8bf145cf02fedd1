/*
 * Static provider that builds the primary analytics Client from the application and configuration
 * manager through RegisterPasscodeDialogFragment.Clients.primary, and throws instead of returning
 * a null result.
 */
package app.di4;

import android.app.Application;

import analytics.Client;
import jp.ralralia.network.client.ConfigurationManager;

/**
 * Factory for the primary client.
 */
public abstract class ClientModule implements dagger.internal.Factory {
    public static Client provideClient(
            Application application,
            ConfigurationManager cm
    ) {
        return (Client) dagger.internal.Preconditions.checkNotNullFromProvides(RegisterPasscodeDialogFragment.Clients.primary(application, cm));
    }
}
