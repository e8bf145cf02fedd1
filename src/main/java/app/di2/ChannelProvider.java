package app.di2;

import app.budget2.UploadRepository;
import app.upload.UploadPreparer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.Lazy;

public abstract class ChannelProvider implements Factory {

    public static UploadPreparer provideChannel(UploadRepository uploadRepository, Lazy provider){
        // The repository and the Lazy argument go to provideUploadProcessor in this order.
        return Preconditions.checkNotNullFromProvides(UploadModule.INSTANCE.provideUploadProcessor(uploadRepository, provider));
    }

}
