package app.di4;

import android.app.Application;

import analytics.Client;
import jp.ralralia.network.client.ConfigurationManager;

/**
 * Factory for the alternate client.
 */
public abstract class AlternateClientModule implements E9.b_2 {

    /**
     * Same as the primary factory, but built from Clients.alternate with the same arguments.
     */
    public static Client provideClient(
            Application application,
            ConfigurationManager cm
    ) {
        return (Client) E9.e_2.d(RegisterPasscodeDialogFragment.Clients.alternate(application, cm));
    }
}
