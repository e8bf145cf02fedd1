/*
 * Singleton reached through INSTANCE; create returns a new IntentFactoryImpl on every call, and
 * the private constructor blocks outside instantiation.
 */
package app.di2;

import app.config2.NavigationIntentFactory;
import app.intent.IntentFactoryImpl;

public final class ProvideDefaultsHolder {

    public static final ProvideDefaultsHolder INSTANCE = new ProvideDefaultsHolder();

    private ProvideDefaultsHolder() {
    }

    public final NavigationIntentFactory create() {
        return new IntentFactoryImpl();
    }
}
