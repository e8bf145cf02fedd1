package app.di2;

import android.app.Application;
import app.cache.CacheFileSource;

public abstract class ProvideCacheStore implements dagger.internal.Factory {

    /**
     * Returns the cache file source AppModule builds from the application.
     */
    public static CacheFileSource provide(Application application) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                AppModule.INSTANCE.provideCacheFileSource(application)
        );
    }
}
