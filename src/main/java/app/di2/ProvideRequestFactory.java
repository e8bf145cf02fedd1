/*
 * Supplies a CustomTabLauncher.Factory from AppModule.provideRemoteLogger, which takes no inputs;
 * null throws NullPointerException.
 */
package app.di2;

import customtabs.CustomTabLauncher;

public abstract class ProvideRequestFactory implements dagger.internal.Factory {

    public static CustomTabLauncher.Factory provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                AppModule.INSTANCE.provideRemoteLogger()
        );
    }
}
