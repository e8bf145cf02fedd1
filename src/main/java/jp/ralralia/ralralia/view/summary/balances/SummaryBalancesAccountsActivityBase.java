package jp.ralralia.ralralia.view.summary.balances;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import core.BaseActivity;
import app.groupsummary.AccountsActivityComponent;
import injection.ActivityComponent;
import injection.ActivityComponentManager;
import internal.ApplicationComponentProvider;
import internal.GeneratedComponent;
import internal.UnsafeCasts;
import listener.ContextAvailableListener;
import viewmodel.HiltViewModelFactories;

/**
 * Base activity that injects its subclass once a context first becomes available, and ties an
 * activity-scoped handle to onCreate and onDestroy.
 */
public abstract class SummaryBalancesAccountsActivityBase extends BaseActivity
        implements GeneratedComponent {
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    private ActivityComponent lifecycleHandle;

    private boolean injected = false;

    SummaryBalancesAccountsActivityBase() {
        super();

        // Registered in the constructor so injection runs before onCreate, when subclass code may
        // already read injected fields.
        addInjectListener();
    }

    private void addInjectListener() {
        addOnContextAvailableListener(new ContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                initContent();
            }
        });
    }

    /**
     * Only an application that provides components yields a handle; otherwise lifecycleHandle
     * stays null and onDestroy releases nothing.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof ApplicationComponentProvider) {
            lifecycleHandle = componentManager().createLifecycleHandle();
            if (lifecycleHandle.needsInjection()) {
                lifecycleHandle.setup(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    protected void initContent() {
        // Set before injecting, so a repeated context callback never injects twice.
        if (!injected) {
            injected = true;
            ((AccountsActivityComponent) generatedComponent())
                    .inject(UnsafeCasts.<MTSummaryBalancesAccountsActivity>unsafeCast(this));
        }
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking; the field is volatile, so a manager built on one thread is seen
        // whole by others.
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
        return HiltViewModelFactories.activityFactory(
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
        // Read once, so the check and the release use the same handle.
        ActivityComponent lifecycleHandle = this.lifecycleHandle;
        if (lifecycleHandle != null) {
            lifecycleHandle.release();
        }
    }
}
