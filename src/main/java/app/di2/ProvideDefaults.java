/*
 * Supplies a NavigationIntentFactory by calling create on the ProvideDefaultsHolder singleton,
 * which returns a new IntentFactoryImpl each time.
 */
package app.di2;

import app.config2.NavigationIntentFactory;

public abstract class ProvideDefaults implements dagger.internal.Factory {

    public static NavigationIntentFactory provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                ProvideDefaultsHolder.INSTANCE.create()
        );
    }
}
