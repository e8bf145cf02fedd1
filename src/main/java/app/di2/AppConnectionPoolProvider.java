package app.di2;

import android.app.Application;
import E9.b_2;
import E9.e_2;
import mf.w_2;

public abstract class AppConnectionPoolProvider implements b_2 {

    public static w_2 provideAppConnectionPool(Application application){
        // Also yields an mf.w_2, but this one is built from the Application.
        return e_2.d(InterceptorModule.INSTANCE.provideLanguageInterceptor(application));
    }

}
