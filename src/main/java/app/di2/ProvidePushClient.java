package app.di2;

import io.intercom.android.sdk.push.IntercomPushClient;

public abstract class ProvidePushClient implements E9.b_2 {

    /**
     * Returns the Intercom push client from AppModule; it takes no dependencies.
     */
    public static IntercomPushClient provide() {
        return E9.e_2.d(
                AppModule.INSTANCE.provideIntercomPushClient()
        );
    }
}
