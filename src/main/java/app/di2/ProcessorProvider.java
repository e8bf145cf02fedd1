/*
 * Supplies a ScreenHandler that AppModule.INSTANCE builds from the Application, a
 * ConfigurationManager and GuestQueries.
 */
package app.di2;

import android.app.Application;
import app.account.store.GuestQueries;
import app.security.ScreenHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jp.ralralia.network.client.ConfigurationManager;

public abstract class ProcessorProvider implements Factory {

    public static ScreenHandler provideProcessor(Application application, ConfigurationManager configurationManager, GuestQueries guestQueries){
        // Arguments are forwarded in parameter order; a null result makes checkNotNullFromProvides
        // throw a NullPointerException.
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideScreenHandler(application, configurationManager, guestQueries));
    }

}
