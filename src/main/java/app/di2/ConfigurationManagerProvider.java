/*
 * Supplies a ConfigurationManager from AppModule.INSTANCE without taking inputs, and throws a
 * NullPointerException if the module returns null.
 */
package app.di2;

import jp.ralralia.network.client.ConfigurationManager;

public abstract class ConfigurationManagerProvider implements dagger.internal.Factory {

    public static ConfigurationManager provideConfigurationManager(){
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideConfigurationManager());
    }

}
