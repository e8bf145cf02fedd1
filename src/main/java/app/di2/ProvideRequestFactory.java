package app.di2;

import customtabs.CustomTabLauncher;

public abstract class ProvideRequestFactory implements E9.b_2 {

    /**
     * Returns the custom tab launcher factory from AppModule.provideRemoteLogger.
     */
    public static CustomTabLauncher.Factory provide() {
        return E9.e_2.d(
                AppModule.INSTANCE.provideRemoteLogger()
        );
    }
}
