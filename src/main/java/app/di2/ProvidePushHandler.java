package app.di2;

import android.app.Application;
import app.config2.NavigationIntentFactory;
import fcm.injection.PushHandler;
import io.intercom.android.sdk.push.IntercomPushClient;
import notifications.GeneralNotificationChannel;

public abstract class ProvidePushHandler implements E9.b_2 {

    /**
     * Returns the push handler from AppModule.provideNotificationHandler. Arguments are forwarded
     * positionally, so any reordering must be made on both sides together.
     */
    public static PushHandler provide(
            Application application,
            IntercomPushClient intercomPushClient,
            GeneralNotificationChannel notificationChannelManager,
            NavigationIntentFactory navigationIntentFactoryProvider
    ) {
        return E9.e_2.d(
                AppModule.INSTANCE.provideNotificationHandler(
                        application,
                        intercomPushClient,
                        notificationChannelManager,
                        navigationIntentFactoryProvider
                )
        );
    }
}
