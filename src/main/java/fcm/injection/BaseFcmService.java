package fcm.injection;

import managers.ComponentManager;

import generated.GeneratedComponent;
import generated.UnsafeCasts;

import com.google.firebase.messaging.FirebaseMessagingService;

import jp.ralralia.ralralia.fcm.AppFirebaseMessagingService;

/**
 * Injects members when the service is created. A subclass must be an AppFirebaseMessagingService,
 * or the cast in injectMembers throws ClassCastException.
 */
public abstract class BaseFcmService extends FirebaseMessagingService implements GeneratedComponent {
    private final Object componentLock;
    /**
     * volatile lets the double-checked read in getComponentManager see a fully built manager and
     * never a partly constructed one.
     */
    private volatile ComponentManager componentManager;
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
    public final ComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    // Injects the service's members only once.
    protected void injectMembers() {
        if (!this.injected) {
            // The flag is set before injecting, so a second call does nothing, even one made
            // during injection.
            this.injected = true;

            FcmServiceInjector injector = (FcmServiceInjector) this.generatedComponent();
            injector.inject((AppFirebaseMessagingService) UnsafeCasts.cast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injects before super.onCreate(), so the fields are set before the framework's onCreate
        // runs.
        this.injectMembers();
        super.onCreate();
    }
}
