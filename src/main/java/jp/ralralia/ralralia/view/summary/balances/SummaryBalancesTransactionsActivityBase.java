/*
 * Gives SummaryBalancesTransactionsActivity Hilt injection and manages its SavedStateHandleHolder.
 * The constructor's context-available listener runs initViews, which injects the activity once
 * through a component cast to TransactionsFragmentComponent. onCreate fetches the holder from the
 * lazily built component manager, adding view-model creation extras when it is invalid, and
 * onDestroy clears it.
 */
package jp.ralralia.ralralia.view.summary.balances;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.groupsummary.TransactionsFragmentComponent;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import jp.ralralia.core.legacy.BaseActivity;

public abstract class SummaryBalancesTransactionsActivityBase extends BaseActivity
        implements GeneratedComponentManagerHolder {
    /**
     * Volatile because componentManager() reads it outside the lock on the fast path.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Assigned only when the application exposes Hilt components and null otherwise, which
     * onDestroy allows for.
     */
    private SavedStateHandleHolder lifecycleHandle;

    private boolean injected = false;

    SummaryBalancesTransactionsActivityBase() {
        super();

        addInjectListener();
    }

    private void addInjectListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                initViews();
            }
        });
    }

    private void injectIfNeeded() {
        if (getApplication() instanceof GeneratedComponentManager) {
            lifecycleHandle = componentManager().getSavedStateHandleHolder();
            // When the holder reports itself invalid, it receives this activity's default
            // view-model creation extras.
            if (lifecycleHandle.isInvalid()) {
                lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Guarded by injected, so a second call does nothing; an override that skips super.initViews()
     * leaves the fields uninjected.
     */
    @Override
    protected void initViews() {
        if (!injected) {
            injected = true;
            ((TransactionsFragmentComponent) generatedComponent())
                    .inject(UnsafeCasts.<SummaryBalancesTransactionsActivity>unsafeCast(this));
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
     * Called at most once per instance, from inside the lock in componentManager().
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with Hilt's activity factory, so view models obtained
        // through the default factory can receive injected dependencies.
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
        // Copies the field to a local so the null check and the clear use the same reference.
        SavedStateHandleHolder lifecycleHandle = this.lifecycleHandle;
        if (lifecycleHandle != null) {
            lifecycleHandle.clear();
        }
    }
}
