/*
 * Adds Hilt injection to a BaseActivity subclass. The constructor registers a context-available
 * listener that injects the instance once through the lazily built activity component. After
 * super.onCreate, the component's SavedStateHandleHolder is fetched and primed, and onDestroy
 * clears it. View models from the default factory go through Hilt's activity factory, which falls
 * back to the base factory.
 */
package jp.ralralia.vault;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import jp.ralralia.core.legacy.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

abstract class ManualAccountInjectableActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile for the double-checked creation in componentManager; createComponentManager runs at
     * most once per instance.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private SavedStateHandleHolder retainedManager;
    private boolean injected = false;

    ManualAccountInjectableActivity() {
        // Injection is tied to the context-available callback from construction onward,
        // independent of subclass onCreate code.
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

    /**
     * Skips creation entirely unless the application implements GeneratedComponentManager,
     * leaving retainedManager null.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof GeneratedComponentManager) {
            retainedManager = componentManager().getSavedStateHandleHolder();
            if(retainedManager.isInvalid()) {
                // An invalid holder receives the activity's current default view-model creation
                // extras.
                retainedManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Second null check under the lock keeps racing callers from building two
                // managers.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable hook; componentManager calls it once and caches the result.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void initViews() {
        if (!injected) {
            // The flag is set first so later callbacks skip injection. The casts throw
            // ClassCastException unless this is a ManualAccountActivity and the component
            // implements ManualAccountActivityInjector.
            injected = true;
            ((ManualAccountActivityInjector) generatedComponent()).inject((ManualAccountActivity) UnsafeCasts.unsafeCast(this));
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
