package app.crash;

import android.content.Context;

import app.billing.BillingClientManager;
import app.config2.ToggleSource;
import inject.ComponentRegistry;
import inject.Factory;

public abstract class SessionFactory implements Factory {
    /**
     * The cast throws ClassCastException unless the created object is a BillingClientManager.
     */
    public static BillingClientManager openSession(Context context, ToggleSource flags) {
        return (BillingClientManager) ComponentRegistry.checkNotNull(ReporterFactory.INSTANCE.create(context, flags));
    }
}
