/*
 * Dagger factory with one static provider; the Application is its only dependency, and it throws
 * NullPointerException when AppModule returns null instead of a LocaleProvider2.
 */
package app.di2;

import android.app.Application;
import app.resources3.LocaleProvider2;

public abstract class ProvideImageLoader implements dagger.internal.Factory {

    /**
     * Returns the locale provider from AppModule.provideLocaleSource for application.
     */
    public static LocaleProvider2 provide(Application application) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                AppModule.INSTANCE.provideLocaleSource(application)
        );
    }
}
