package app.di2;

import app.config2.NavigationIntentFactory;

public abstract class ProvideDefaults implements E9.b_2 {

    /**
     * Delegates to the holder singleton, which gives a new IntentFactoryImpl on each call.
     */
    public static NavigationIntentFactory provide() {
        return E9.e_2.d(
                ProvideDefaultsHolder.INSTANCE.create()
        );
    }
}
