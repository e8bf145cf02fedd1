package app.di2;

import android.app.Application;
import app.cache.CacheFileSource;

public abstract class ProvideCacheStore implements E9.b_2 {

    /**
     * Returns the local store AppModule builds from the application.
     */
    public static CacheFileSource provide(Application application) {
        return E9.e_2.d(
                AppModule.INSTANCE.provideLocalStore(application)
        );
    }
}
