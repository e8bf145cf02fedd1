package app.di2;

import E9.b_2;
import E9.e_2;
import jp.ralralia.network.client.ConfigurationManager;

public abstract class ConfigurationManagerProvider implements b_2 {

    public static ConfigurationManager provideConfigurationManager(){
        // Takes no inputs; every call delegates to AppModule.INSTANCE.
        return e_2.d(AppModule.INSTANCE.provideConfigurationManager());
    }

}
