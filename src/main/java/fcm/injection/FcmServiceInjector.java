/*
 * Contract the component must meet to inject AppFirebaseMessagingService. BaseFcmService casts its
 * component to this type.
 */
package fcm.injection;

import jp.ralralia.ralralia.fcm.AppFirebaseMessagingService;

public interface FcmServiceInjector {
    void inject(AppFirebaseMessagingService service);
}
