/*
 * Static setters that write injected dependencies straight into AppFirebaseMessagingService's
 * fields. This works only because those fields are visible from this package.
 */
package fcm.injection;

import jp.ralralia.ralralia.fcm.AppFirebaseMessagingService;

import app.prefs.SyncTokenStore;

public abstract class FcmServiceFieldSetter {
    public static void setMessageHandler(AppFirebaseMessagingService instance, MessageHandler value) {
        instance.messageHandler = value;
    }

    public static void setTokenStore(AppFirebaseMessagingService instance, SyncTokenStore value) {
        instance.tokenStore = value;
    }
}
