package app.di4;

import android.app.Application;

import analytics.Client;
import jp.ralralia.network.client.ConfigurationManager;

/**
 * Factory for the third client.
 */
public abstract class ThirdClientModule implements E9.b_2 {
    /**
     * Same as the primary factory, except the client comes from Clients.third.
     */
    public static Client provideClient(
            Application application,
            ConfigurationManager cm
    ) {
        return (Client) E9.e_2.d(RegisterPasscodeDialogFragment.Clients.third(application, cm));
    }
}
