/*
 * Adds Hilt injection to a BaseListActivity subclass. A listener registered in the constructor
 * injects the instance once, through the lazily built activity component, when the context becomes
 * available. After super.onCreate, injectIfNeeded fetches that component's SavedStateHandleHolder,
 * and onDestroy clears it. View models from the default factory go through Hilt's activity
 * factory.
 */
package jp.ralralia.vault;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import jp.ralralia.core.legacy.BaseListActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class HiltInjectableActivity extends BaseListActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the unlocked null check in componentManager never sees a half-built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private SavedStateHandleHolder retainedManager;
    private boolean injected = false;

    HiltInjectableActivity() {
        // Registered in the constructor so injection depends on the context-available callback,
        // not on subclass onCreate code.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                initViews();
            }
        });
    }

    private void injectIfNeeded() {
        // Without a Hilt application, retainedManager stays null, which is why onDestroy checks
        // it.
        if (getApplication() instanceof GeneratedComponentManager) {
            retainedManager = componentManager().getSavedStateHandleHolder();
            if(retainedManager.isInvalid()) {
                // An invalid holder is handed the activity's current default view-model creation
                // extras.
                retainedManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under the lock so two threads that both saw null build only one
                // manager.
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
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void initViews() {
        if (!injected) {
            // Set before injecting so repeated callbacks inject at most once. The casts below
            // throw ClassCastException unless this is an MTVaultActivity and the component
            // implements MTVaultActivityInjector.
            injected = true;
            ((MTVaultActivityInjector) generatedComponent()).injectInto((MTVaultActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (retainedManager != null) {
            retainedManager.clear();
        }
    }

}
