/*
 * Supplies an AuthorizationInterceptor that InterceptorModule.INSTANCE builds from an OAuthStore.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jp.ralralia.network.client.AuthorizationInterceptor;
import jp.ralralia.network.storage.OAuthStore;

public abstract class AuthorizationInterceptorProvider implements Factory {

    public static AuthorizationInterceptor provideAuthorizationInterceptor(OAuthStore oAuthStore){
        // The OAuthStore is forwarded as is; if the module returns null, checkNotNullFromProvides
        // throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(InterceptorModule.INSTANCE.provideAuthorizationInterceptor(oAuthStore));
    }

}
