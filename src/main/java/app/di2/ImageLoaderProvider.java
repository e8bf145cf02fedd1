package app.di2;

import android.app.Application;
import app.prefs.SyncTokenStore;
import E9.b_2;
import E9.e_2;

public abstract class ImageLoaderProvider implements b_2 {

    public static SyncTokenStore provideImageLoader(Application application){
        // Returns the SyncTokenStore that provideFcmStore builds from the Application.
        return e_2.d(PreferencesModule.INSTANCE.provideFcmStore(application));
    }

}
