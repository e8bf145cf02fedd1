/*
 * Supplies the IntercomPushClient from AppModule.provideIntercomPushClient; it needs no inputs and
 * rejects a null result.
 */
package app.di2;

import io.intercom.android.sdk.push.IntercomPushClient;

public abstract class ProvidePushClient implements dagger.internal.Factory {

    public static IntercomPushClient provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                AppModule.INSTANCE.provideIntercomPushClient()
        );
    }
}
