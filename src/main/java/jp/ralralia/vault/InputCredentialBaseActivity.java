package jp.ralralia.vault;

import A9.g_2;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for MTInputCredentialActivity. Injection runs from initViews when the context becomes
 * available.
 */
public abstract class InputCredentialBaseActivity extends jp.ralralia.core.legacy.BaseActivity implements D9.c_2 {

    private final Object lock = new Object();
    private volatile A9.a_2 componentManager;

    private g_2 retainedHolder;

    private boolean injected = false;

    /**
     * Package-private. The listener must exist before onCreate makes the context available.
     */
    InputCredentialBaseActivity() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new d.b_2() {
            @Override
            public void a(Context context) {
                // initViews overrides BaseActivity's, so it may run more than once. The injected
                // flag keeps injection single.
                initViews();
            }
        });
    }

    private void injectIfNeeded() {
        if (getApplication() instanceof D9.b_2) {
            // Assigned only when the application is a D9.b_2. Otherwise onDestroy skips the
            // release.
            retainedHolder = getComponentManager().b();
            if(retainedHolder.b()){
                retainedHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @NonNull
    public final A9.a_2 getComponentManager() {
        // Double-checked locking with volatile, so the manager is built at most once per instance.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected A9.a_2 createComponentManager() {
        return new A9.a_2(this);
    }

    @NonNull
    @Override
    public final Object H() {
        return getComponentManager().H();
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return z9.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void initViews() {
        if (!injected) {
            // Set before inject. The casts fail unless H() and D9.e_2.a(this) return these types.
            injected = true;
            ((jp.ralralia.vault.MTInputCredentialActivityInjector) H())
                    .inject((MTInputCredentialActivity) D9.e_2.a(this));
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
            retainedHolder.a();
        }
    }
}
