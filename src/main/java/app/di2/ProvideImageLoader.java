package app.di2;

import android.app.Application;
import app.resources3.LocaleProvider2;

public abstract class ProvideImageLoader implements E9.b_2 {

    /**
     * Returns the locale provider from AppModule.provideLocationProvider for application.
     */
    public static LocaleProvider2 provide(Application application) {
        return E9.e_2.d(
                AppModule.INSTANCE.provideLocationProvider(application)
        );
    }
}
