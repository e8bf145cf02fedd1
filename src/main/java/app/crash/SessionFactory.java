/*
 * Provides a BillingClientManager for dependency injection by casting the result of
 * ReporterFactory.INSTANCE.create, and throws NullPointerException if that result is null.
 */
package app.crash;

import android.content.Context;

import app.billing.BillingClientManager;
import app.config2.ToggleSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SessionFactory implements Factory {
    public static BillingClientManager openSession(Context context, ToggleSource flags) {
        return (BillingClientManager) Preconditions.checkNotNullFromProvides(ReporterFactory.INSTANCE.create(context, flags));
    }
}
