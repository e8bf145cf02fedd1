package jp.ralralia.vault;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import contextaware.ContextAvailableListener;
import injection.ApplicationComponentProvider;
import injection.GeneratedComponent;
import injection.UnsafeCasts;
import jp.ralralia.core.legacy.BaseActivity;
import lifecycle.HiltViewModelFactories;
import managers.ActivityComponent;
import managers.ActivityComponentManager;

/**
 * Base for the manual account screen. It creates its component manager on first use and injects
 * the activity only once.
 */
abstract class ManualAccountInjectableActivity extends BaseActivity implements GeneratedComponent {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private ActivityComponent retainedManager;
    private boolean injected = false;

    /**
     * The listener is registered at construction, before any lifecycle callback can fire.
     */
    ManualAccountInjectableActivity() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new ContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                initViews();
            }
        });
    }

    /**
     * Skips creation entirely unless the application implements ApplicationComponentProvider,
     * leaving retainedManager null.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof ApplicationComponentProvider) {
            retainedManager = getComponentManager().createActivityComponent();
            if(retainedManager.isReady()) {
                retainedManager.setCreationExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Double-checked locking on a volatile field, so at most one manager is created even under
     * concurrent first calls.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.createActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Only the first call injects. The cast requires this instance to be a ManualAccountActivity.
     */
    @Override
    protected void initViews() {
        if (!injected) {
            injected = true;
            ((ManualAccountActivityInjector) generatedComponent()).inject((ManualAccountActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        injectIfNeeded();
    }

    /**
     * Release is guarded because no component exists when creation was skipped in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (retainedManager != null) {
            retainedManager.release();
        }
    }

}
