/*
 * Supplies a SyncTokenStore that PreferencesModule.INSTANCE.provideFcmStore builds from the
 * Application.
 */
package app.di2;

import android.app.Application;
import app.prefs.SyncTokenStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ImageLoaderProvider implements Factory {

    public static SyncTokenStore provideImageLoader(Application application){
        // A null result throws a NullPointerException instead of being injected.
        return Preconditions.checkNotNullFromProvides(PreferencesModule.INSTANCE.provideFcmStore(application));
    }

}
