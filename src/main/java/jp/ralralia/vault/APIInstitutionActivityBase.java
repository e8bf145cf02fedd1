package jp.ralralia.vault;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base activity that lazily creates its component manager and injects the subclass once its
 * context becomes available.
 */
public abstract class APIInstitutionActivityBase extends AppCompatActivity implements D9.c_2 {

    private final Object componentLock = new Object();

    private volatile A9.a_2 componentManager;
    private A9.g_2 retainedComponentHolder;
    private boolean injected;

    APIInstitutionActivityBase(int contentLayoutId) {
        super(contentLayoutId);
        injected = false;
        // Registered in the constructor so the listener is in place before onCreate dispatches
        // context availability.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new d.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    private void initViewModel() {
        // The retained holder is created only when the application implements D9.b_2. Otherwise it
        // stays null and onDestroy skips it.
        if (getApplication() instanceof D9.b_2) {
            retainedComponentHolder = getComponentManager().b();
            if (retainedComponentHolder.b()) {
                retainedComponentHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object H() {
        return getComponentManager().H();
    }

    public final A9.a_2 getComponentManager() {
        // Double-checked locking. The volatile field makes the fully built manager visible to
        // other threads.
        if (componentManager == null) {
            synchronized (componentLock) {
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

    protected void inject() {
        // The flag is set before injecting, so a repeated or re-entrant call does nothing.
        if (!injected) {
            injected = true;
            ((APIInstitutionActivityInjector) H()).injectInto((APIInstitutionActivity) D9.e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return z9.a_2.a(this, super.getDefaultViewModelProviderFactory());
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
            retainedComponentHolder.a();
        }
    }
}
