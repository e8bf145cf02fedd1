package app.di2;

import E9.b_2;
import E9.e_2;
import jp.ralralia.network.okhttp.HttpClientConfig;
import mf.w_2;

public abstract class HttpConnectionPoolProvider implements b_2 {

    public static w_2 provideHttpConnectionPool(HttpClientConfig httpClientConfig){
        // Another mf.w_2 provider, this one built from HttpClientConfig.
        return e_2.d(InterceptorModule.INSTANCE.provideUserAgentInterceptor(httpClientConfig));
    }

}
