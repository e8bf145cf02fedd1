/*
 * Dagger factory with a single static provide that assembles the PushNotificationHandler from four
 * collaborators: the application, an IntercomPushClient (the type ProvidePushClient returns), a
 * GeneralNotificationChannel and a NavigationIntentFactory (the type ProvideDefaults returns).
 */
package app.di2;

import android.app.Application;
import app.config2.NavigationIntentFactory;
import app.push.PushNotificationHandler;
import io.intercom.android.sdk.push.IntercomPushClient;
import notifications.GeneralNotificationChannel;

public abstract class ProvidePushHandler implements dagger.internal.Factory {

    /**
     * Returns the push handler from AppModule.providePushNotificationHandler. Arguments are forwarded
     * positionally, so any reordering must be made on both sides together.
     */
    public static PushNotificationHandler provide(
            Application application,
            IntercomPushClient intercomPushClient,
            GeneralNotificationChannel notificationChannelManager,
            NavigationIntentFactory navigationIntentFactoryProvider
    ) {
        // checkNotNullFromProvides throws a NullPointerException if AppModule returns null, so
        // this method never returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                AppModule.INSTANCE.providePushNotificationHandler(
                        application,
                        intercomPushClient,
                        notificationChannelManager,
                        navigationIntentFactoryProvider
                )
        );
    }
}
