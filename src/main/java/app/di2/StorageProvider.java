package app.di2;

import android.app.Application;
import app.callback.ActionListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.Lazy;

public abstract class StorageProvider implements Factory {

    public static ActionListener provideStorage(Application application, Lazy firstProvider, Lazy secondProvider){
        // Both Lazy arguments share a type, so an accidental swap would still compile.
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDeviceTokenManager(application, firstProvider, secondProvider));
    }

}
