package jp.ralralia.ralralia.view.summary.download;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import core.BaseActivity;
import download.DownloadTransactionsActivityComponent;
import injection.ActivityComponent;
import injection.ActivityComponentManager;
import internal.ApplicationComponentProvider;
import internal.GeneratedComponent;
import internal.UnsafeCasts;
import listener.ContextAvailableListener;
import viewmodel.HiltViewModelFactories;

/**
 * Base activity that injects its subclass when a context first becomes available, and keeps an
 * activity-scoped handle from onCreate until onDestroy.
 */
public abstract class DownloadTransactionsActivityBase extends BaseActivity
        implements GeneratedComponent {
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    private ActivityComponent lifecycleHandle;

    private boolean injected = false;

    DownloadTransactionsActivityBase() {
        super();

        // Registered in the constructor so injection finishes before onCreate and any subclass
        // code that reads injected fields.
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

    private void injectIfNeeded() {
        // The handle exists only if the application provides components; otherwise onDestroy finds
        // it null.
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
        // Setting the flag first keeps a repeated context callback from injecting again.
        if (!injected) {
            injected = true;
            ((DownloadTransactionsActivityComponent) generatedComponent())
                    .inject(UnsafeCasts.<DownloadTransactionsActivity>unsafeCast(this));
        }
    }

    public final ActivityComponentManager componentManager() {
        // Lazy creation with double-checked locking; the volatile field makes the built manager
        // visible across threads.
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
        // One read, so the null check and the release see the same handle.
        ActivityComponent lifecycleHandle = this.lifecycleHandle;
        if (lifecycleHandle != null) {
            lifecycleHandle.release();
        }
    }
}
