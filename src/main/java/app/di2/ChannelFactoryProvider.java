/*
 * Supplies an ImageCompressor that UploadModule.INSTANCE builds from the Application and a
 * CacheFileSource.
 */
package app.di2;

import android.app.Application;
import app.upload.ImageCompressor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.cache.CacheFileSource;

public abstract class ChannelFactoryProvider implements Factory {

    public static ImageCompressor provideChannelFactory(Application application, CacheFileSource cacheFileSource){
        // Argument order matches the parameters; a null from provideUploadWorker throws a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(UploadModule.INSTANCE.provideUploadWorker(application, cacheFileSource));
    }

}
