package app.di2;

import android.app.Application;
import app.account.store.GuestQueries;
import app.security.ScreenHandler;
import E9.b_2;
import E9.e_2;
import jp.ralralia.network.client.ConfigurationManager;

public abstract class ProcessorProvider implements b_2 {

    public static ScreenHandler provideProcessor(Application application, ConfigurationManager configurationManager, GuestQueries guestQueries){
        // Returns the ScreenHandler that AppModule builds from the Application, the configuration
        // and the guest queries, in that order.
        return e_2.d(AppModule.INSTANCE.provideScreenHandler(application, configurationManager, guestQueries));
    }

}
