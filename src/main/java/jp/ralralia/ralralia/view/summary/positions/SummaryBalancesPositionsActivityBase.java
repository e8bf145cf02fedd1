/*
 * Hilt injection and saved-state plumbing for SummaryBalancesPositionsActivity. The constructor
 * adds a context-available listener that calls initContent, injecting the activity once through
 * SummaryBalancesPositionsActivityComponent. onCreate takes the SavedStateHandleHolder from the
 * lazily created component manager and gives it view-model creation extras if it is invalid, and
 * onDestroy clears it, tying the holder to this activity's lifetime.
 */
package jp.ralralia.ralralia.view.summary.positions;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import ui.accounts.SummaryBalancesPositionsActivityComponent;
import androidx.activity.contextaware.OnContextAvailableListener;
import app.core.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SummaryBalancesPositionsActivityBase extends BaseActivity
        implements GeneratedComponentManagerHolder {
    /**
     * Volatile, paired with componentLock, so the double-checked creation publishes a fully
     * constructed manager across threads.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Null when the application is not a GeneratedComponentManager, so onDestroy checks before
     * clearing.
     */
    private SavedStateHandleHolder lifecycleHandle;

    private boolean injected = false;

    SummaryBalancesPositionsActivityBase() {
        super();

        // The listener has to exist before onCreate, because ComponentActivity.onCreate dispatches
        // context-available callbacks.
        addInjectListener();
    }

    private void addInjectListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                initContent();
            }
        });
    }

    private void injectIfNeeded() {
        if (getApplication() instanceof GeneratedComponentManager) {
            lifecycleHandle = componentManager().getSavedStateHandleHolder();
            if (lifecycleHandle.isInvalid()) {
                lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    protected void initContent() {
        // The flag is set before injecting, so repeat calls of initContent, from this listener or
        // elsewhere, leave the fields as they were injected the first time.
        if (!injected) {
            injected = true;
            ((SummaryBalancesPositionsActivityComponent) generatedComponent())
                    .inject(UnsafeCasts.<SummaryBalancesPositionsActivity>unsafeCast(this));
        }
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Subclasses may return another manager; componentManager() calls this at most once per
     * instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A local copy keeps the check and the clear on one reference.
        SavedStateHandleHolder lifecycleHandle = this.lifecycleHandle;
        if (lifecycleHandle != null) {
            lifecycleHandle.clear();
        }
    }
}
