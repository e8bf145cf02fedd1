package app.di2;

import app.config2.ToggleSource;

public abstract class ProvideLogger implements dagger.internal.Factory {

    /**
     * Returns the toggle source from AppModule.provideAppInfo; it takes no dependencies.
     */
    public static ToggleSource provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                AppModule.INSTANCE.provideAppInfo()
        );
    }
}
