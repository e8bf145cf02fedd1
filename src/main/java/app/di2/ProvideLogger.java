package app.di2;

import app.config2.ToggleSource;

public abstract class ProvideLogger implements E9.b_2 {

    /**
     * Returns the toggle source from AppModule.provideRouter; it takes no dependencies.
     */
    public static ToggleSource provide() {
        return E9.e_2.d(
                AppModule.INSTANCE.provideRouter()
        );
    }
}
