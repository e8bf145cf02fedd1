package app.di2;

import E9.b_2;
import E9.e_2;
import jp.ralralia.network.client.AuthorizationInterceptor;
import jp.ralralia.network.storage.OAuthStore;

public abstract class AuthorizationInterceptorProvider implements b_2 {

    public static AuthorizationInterceptor provideAuthorizationInterceptor(OAuthStore oAuthStore){
        // The OAuthStore is the only input, and InterceptorModule builds the interceptor from it.
        return e_2.d(InterceptorModule.INSTANCE.provideAuthorizationInterceptor(oAuthStore));
    }

}
