package app.di2;

import E9.b_2;
import E9.e_2;
import jp.ralralia.network.client.ConfigurationManager;
import mf.w_2;

public abstract class ConnectionPoolProvider implements b_2 {

    public static w_2 provideConnectionPool(ConfigurationManager configurationManager){
        // Returns the mf.w_2 value built from the configuration manager by
        // provideApiConfigurationInterceptor.
        return e_2.d(InterceptorModule.INSTANCE.provideApiConfigurationInterceptor(configurationManager));
    }

}
