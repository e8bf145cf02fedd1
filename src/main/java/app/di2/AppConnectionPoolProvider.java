package app.di2;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;

public abstract class AppConnectionPoolProvider implements Factory {

    public static Interceptor provideAppConnectionPool(Application application){
        // Also yields an mf.Interceptor, but this one is built from the Application.
        return Preconditions.checkNotNullFromProvides(InterceptorModule.INSTANCE.provideLanguageInterceptor(application));
    }

}
