package app.di2;

import android.app.Application;
import app.callback.ActionListener;
import E9.b_2;
import E9.e_2;
import s9.a_2;

public abstract class StorageProvider implements b_2 {

    public static ActionListener provideStorage(Application application, a_2 firstProvider, a_2 secondProvider){
        // Both a_2 arguments share a type, so an accidental swap would still compile.
        return e_2.d(AppModule.INSTANCE.provideDeviceTokenManager(application, firstProvider, secondProvider));
    }

}
