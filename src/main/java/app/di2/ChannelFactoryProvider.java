package app.di2;

import android.app.Application;
import app.upload.ImageCompressor;
import E9.b_2;
import E9.e_2;
import app.cache.CacheFileSource;

public abstract class ChannelFactoryProvider implements b_2 {

    public static ImageCompressor provideChannelFactory(Application application, CacheFileSource cacheFileSource){
        // Returns the ImageCompressor that provideUploadWorker builds from the Application and the
        // cache file source.
        return e_2.d(UploadModule.INSTANCE.provideUploadWorker(application, cacheFileSource));
    }

}
