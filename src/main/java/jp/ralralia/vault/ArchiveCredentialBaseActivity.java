/*
 * Injects this activity, cast to MTArchiveCredentialActivity, through a lazily built
 * ActivityComponentManager whose component is cast to MTArchiveCredentialActivityComponent. The
 * constructor registers a context-available listener that calls initViews(), and this class's
 * initViews override performs the injection once. onCreate then fetches the manager's
 * SavedStateHandleHolder, and onDestroy clears it. getDefaultViewModelProviderFactory wraps the
 * superclass factory with DefaultViewModelFactories.
 */
package jp.ralralia.vault;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

/**
 * Package-private, so only code in jp.ralralia.vault can name or extend it.
 */
abstract class ArchiveCredentialBaseActivity extends jp.ralralia.core.legacy.BaseActivity implements GeneratedComponentManagerHolder {

    private final Object lock = new Object();
    private volatile ActivityComponentManager componentManager;

    private SavedStateHandleHolder retainedHolder;

    /**
     * Only ever set to true, so the injection runs once per instance however often initViews is
     * called.
     */
    private boolean injected = false;

    /**
     * Registering in the constructor puts the listener in place before onCreate can dispatch the
     * context.
     */
    ArchiveCredentialBaseActivity() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Injection depends on this virtual call: a subclass that overrides initViews
                // without calling super.initViews() skips injection entirely.
                initViews();
            }
        });
    }

    private void injectIfNeeded() {
        if (getApplication() instanceof GeneratedComponentManager) {
            // Assigned only when the application is a GeneratedComponentManager. Otherwise onDestroy skips the
            // release.
            retainedHolder = componentManager().getSavedStateHandleHolder();
            if(retainedHolder.isInvalid()){
                retainedHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @NonNull
    public final ActivityComponentManager componentManager() {
        // The lock and the volatile field together make every caller get the same single manager,
        // even when threads race on the first call.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * componentManager() calls this at most once per instance, and an override can return a
     * different manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @NonNull
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void initViews() {
        if (!injected) {
            // Set before inject so later initViews calls skip it. The casts fail unless generatedComponent() and
            // UnsafeCasts.unsafeCast(this) return these types.
            injected = true;
            ((jp.ralralia.vault.MTArchiveCredentialActivityComponent) generatedComponent())
                    .inject((MTArchiveCredentialActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (retainedHolder != null) {
            retainedHolder.clear();
        }
    }
}
