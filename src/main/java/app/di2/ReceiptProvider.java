package app.di2;

import app.config2.NavigationIntentFactory;
import app.security.ForegroundTracking;
import app.security.LogoutListener;
import E9.b_2;
import E9.e_2;

public abstract class ReceiptProvider implements b_2 {

    /**
     * Returns the LogoutListener built by provideForegroundSessionTracker, with foreground
     * tracking first and the intent factory second.
     */
    public static LogoutListener provideReceipt(ForegroundTracking foregroundTracking, NavigationIntentFactory navigationIntentFactory){
        return e_2.d(AppModule.INSTANCE.provideForegroundSessionTracker(foregroundTracking, navigationIntentFactory));
    }

}
