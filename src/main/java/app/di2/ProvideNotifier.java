package app.di2;

import intercom.LazyIntercom;
import support.IntercomSessionHandler;

public abstract class ProvideNotifier implements E9.b_2 {

    /**
     * Returns the Intercom session handler AppModule builds around lazyIntercom.
     */
    public static IntercomSessionHandler provide(LazyIntercom lazyIntercom) {
        return E9.e_2.d(
                AppModule.INSTANCE.provideIntercomSupport(lazyIntercom)
        );
    }
}
