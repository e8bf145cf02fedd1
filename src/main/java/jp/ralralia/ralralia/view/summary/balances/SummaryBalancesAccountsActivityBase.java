/*
 * Supplies Hilt injection and saved-state handling for MTSummaryBalancesAccountsActivity. A
 * listener registered in the constructor calls initViews once a context exists, and initViews
 * injects the activity through AccountsActivityComponent a single time. onCreate then takes the
 * SavedStateHandleHolder from the lazily created component manager, and onDestroy clears it, so
 * the holder lives between those two calls.
 */
package jp.ralralia.ralralia.view.summary.balances;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import jp.ralralia.core.legacy.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import app.groupsummary.AccountsActivityComponent;

public abstract class SummaryBalancesAccountsActivityBase extends BaseActivity
        implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked creation in componentManager() hands other threads a fully
     * built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Stays null unless onCreate ran with an application that is a GeneratedComponentManager,
     * hence the null check in onDestroy.
     */
    private SavedStateHandleHolder lifecycleHandle;

    private boolean injected = false;

    SummaryBalancesAccountsActivityBase() {
        super();

        // Context-available listeners fire inside ComponentActivity.onCreate, so injection is done
        // before any subclass code that follows super.onCreate runs.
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
     * A subclass that overrides this must call super.initViews() or injection is skipped; the
     * injected flag turns repeated calls into no-ops.
     */
    @Override
    protected void initViews() {
        if (!injected) {
            injected = true;
            ((AccountsActivityComponent) generatedComponent())
                    .inject(UnsafeCasts.<MTSummaryBalancesAccountsActivity>unsafeCast(this));
        }
    }

    /**
     * The field is checked twice, outside and inside the lock, so only one manager is created per
     * activity even when two threads make the first call at once.
     */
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
        SavedStateHandleHolder lifecycleHandle = this.lifecycleHandle;
        if (lifecycleHandle != null) {
            lifecycleHandle.clear();
        }
    }
}
