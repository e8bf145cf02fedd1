package jp.ralralia.vault;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import contextaware.ContextAvailableListener;
import injection.ApplicationComponentProvider;
import injection.GeneratedComponent;
import injection.UnsafeCasts;
import jp.ralralia.core.legacy.BaseListActivity;
import lifecycle.HiltViewModelFactories;
import managers.ActivityComponent;
import managers.ActivityComponentManager;

/**
 * Base activity that builds its component manager lazily and injects the activity exactly once.
 */
public abstract class HiltInjectableActivity extends BaseListActivity implements GeneratedComponent {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private ActivityComponent retainedManager;
    private boolean injected = false;

    /**
     * Registering in the constructor puts the listener in place before any lifecycle callback of
     * this instance can run.
     */
    HiltInjectableActivity() {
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
     * The activity component is only created when the application implements
     * ApplicationComponentProvider. Otherwise retainedManager stays null.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof ApplicationComponentProvider) {
            retainedManager = getComponentManager().createActivityComponent();
            if(retainedManager.isReady()) {
                retainedManager.setCreationExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking. The volatile read lets later callers skip the lock, and the second
     * null check inside it stops two threads from each creating a manager.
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
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.createActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The injected flag makes repeated calls harmless. The unchecked cast assumes this instance
     * really is an MTVaultActivity.
     */
    @Override
    protected void initViews() {
        if (!injected) {
            injected = true;
            ((MTVaultActivityInjector) generatedComponent()).injectInto((MTVaultActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        injectIfNeeded();
    }

    /**
     * retainedManager is null when injectIfNeeded skipped creation, hence the check before
     * release.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (retainedManager != null) {
            retainedManager.release();
        }
    }

}
