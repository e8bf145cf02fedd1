package app.di2;

import E9.b_2;
import E9.e_2;
import jp.ralralia.network.images.UploadImageCache;

public abstract class UploadImageCacheProvider implements b_2 {

    public static UploadImageCache provideUploadImageCache() {
        // Takes no inputs; the cache comes only from NetworkModule.instance.
        return e_2.d(NetworkModule.instance.createUploadImageCache());
    }

}
