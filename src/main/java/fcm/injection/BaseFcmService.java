/*
 * Connects the app's Firebase Cloud Messaging service to Hilt dependency injection. The component
 * manager is created lazily on first request, and the component it returns is cast to
 * FcmServiceInjector to fill the concrete AppFirebaseMessagingService's fields. onCreate runs
 * injectMembers before the Firebase superclass's onCreate, so dependencies are in place before the
 * superclass's own startup. The injected flag limits injection to one run per instance.
 */
package fcm.injection;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import com.google.firebase.messaging.FirebaseMessagingService;

import jp.ralralia.ralralia.fcm.AppFirebaseMessagingService;

public abstract class BaseFcmService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    /**
     * Lock object used only while the component manager is being created.
     */
    private final Object componentLock;
    /**
     * Volatile so that a manager published by one thread is fully visible to another thread that
     * reads it outside the lock in getComponentManager.
     */
    private volatile ServiceComponentManager componentManager;
    /**
     * Set by the first injectMembers call so that any later call does nothing.
     */
    private boolean injected;

    public BaseFcmService() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    // Lazily creates the component manager using double-checked locking.
    public final ServiceComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The second check inside the lock lets a thread that waited on the lock find the
                // manager another thread already built, so only one manager is ever stored.
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    /**
     * Overridable factory. The ServiceComponentManager is given this service so it can build the
     * service-scoped component.
     */
    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    // Injects the service's members only once.
    protected void injectMembers() {
        if (!this.injected) {
            this.injected = true;

            // This cast assumes the component built for this service implements
            // FcmServiceInjector; if it does not, a ClassCastException is thrown here.
            FcmServiceInjector injector = (FcmServiceInjector) this.generatedComponent();
            // unsafeCast assumes the runtime object is an AppFirebaseMessagingService, that is, a
            // subclass of this base; inject then sets that instance's fields.
            injector.inject((AppFirebaseMessagingService) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection must come before super.onCreate so the fields are set during the superclass's
        // startup.
        this.injectMembers();
        super.onCreate();
    }
}
