/*
 * Supplies an IntercomSessionHandler that AppModule builds from the LazyIntercom it is given,
 * throwing NullPointerException if the module returns null.
 */
package app.di2;

import app.intercom.LazyIntercom;
import app.intercom.IntercomSessionHandler;

public abstract class ProvideNotifier implements dagger.internal.Factory {

    public static IntercomSessionHandler provide(LazyIntercom lazyIntercom) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                AppModule.INSTANCE.provideIntercomSessionHandler(lazyIntercom)
        );
    }
}
