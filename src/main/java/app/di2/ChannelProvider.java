package app.di2;

import app.budget2.UploadRepository;
import app.upload.UploadPreparer;
import E9.b_2;
import E9.e_2;
import s9.a_2;

public abstract class ChannelProvider implements b_2 {

    public static UploadPreparer provideChannel(UploadRepository uploadRepository, a_2 provider){
        // The repository and the a_2 argument go to provideUploadProcessor in this order.
        return e_2.d(UploadModule.INSTANCE.provideUploadProcessor(uploadRepository, provider));
    }

}
