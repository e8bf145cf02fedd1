/*
 * Supplies a LogoutListener that AppModule.INSTANCE builds from ForegroundTracking and a
 * NavigationIntentFactory.
 */
package app.di2;

import app.config2.NavigationIntentFactory;
import app.security.ForegroundTracking;
import app.security.LogoutListener;

public abstract class ReceiptProvider implements dagger.internal.Factory {

    public static LogoutListener provideReceipt(ForegroundTracking foregroundTracking, NavigationIntentFactory navigationIntentFactory){
        // Uses fully qualified Dagger names instead of imports; a null result throws a
        // NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLogoutListener(foregroundTracking, navigationIntentFactory));
    }

}
