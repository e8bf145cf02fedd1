/*
 * Base activity that injects dependencies into APIInstitutionActivity once, when a
 * context-available listener registered in the constructor fires. The component comes from an
 * ActivityComponentManager that is created lazily under a lock. After super.onCreate a retained
 * SavedStateHandleHolder is fetched, and onDestroy clears it. View models come from a factory that
 * wraps the default one.
 */
package jp.ralralia.vault;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class APIInstitutionActivityBase extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    private final Object componentLock = new Object();

    /**
     * volatile so the unsynchronized first null check in componentManager() sees a fully published
     * instance.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder retainedComponentHolder;
    private boolean injected;

    APIInstitutionActivityBase(int contentLayoutId) {
        super(contentLayoutId);
        injected = false;
        // Registered before any lifecycle call so injection happens when the context becomes
        // available during super.onCreate.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initViewModel() {
        // The retained holder is created only when the application implements GeneratedComponentManager. Otherwise it
        // stays null and onDestroy skips it.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            retainedComponentHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder has no extras yet, so it is given the activity's default creation
            // extras; a valid one keeps what it has.
            if (retainedComponentHolder.isInvalid()) {
                retainedComponentHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking: the second check inside the lock stops two threads that both saw
        // null from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void inject() {
        // The flag is set before the injector call, so a second onContextAvailable or a re-entrant
        // call returns without injecting again.
        if (!injected) {
            injected = true;
            ((APIInstitutionActivityInjector) generatedComponent()).injectInto((APIInstitutionActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (retainedComponentHolder != null) {
            retainedComponentHolder.clear();
        }
    }
}
