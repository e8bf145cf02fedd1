package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jp.ralralia.network.images.UploadImageCache;

public abstract class UploadImageCacheProvider implements Factory {

    public static UploadImageCache provideUploadImageCache() {
        // Takes no inputs; the cache comes only from NetworkModule.INSTANCE.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createUploadImageCache());
    }

}
