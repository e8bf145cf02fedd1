package jp.ralralia.subscriptions;

import A9.g_2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import injection.SubscriptionsPresenter;

/**
 * Base for SubscriptionsOverviewActivity. It creates the component manager lazily, injects once
 * when a context becomes available, and releases the retained holder in onDestroy.
 */
public abstract class SubscriptionsBaseActivity extends ComponentActivity implements D9.c_2 {
    private final Object lock = new Object();
    private volatile A9.a_2 componentManager;

    private g_2 retainedHolder;

    private boolean injected = false;

    /**
     * Package-private, so subclasses must live in this package. The listener is registered in the
     * constructor so that it exists before onCreate makes the context available.
     */
    SubscriptionsBaseActivity() {
        registerInjectionListener();
    }

    // Injects as soon as a context is available
    private void registerInjectionListener() {
        addOnContextAvailableListener(new d.b_2() {
            @Override
            public void a(Context context) {
                injectActivity();
            }
        });
    }
    
    private void injectIfNeeded(){
        if (getApplication() instanceof D9.b_2) {
            retainedHolder = getComponentManager().b();
            if(retainedHolder.b()){
                retainedHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @NonNull
    @Override
    public final Object H() {
        return getComponentManager().H();
    }

    @NonNull
    public final A9.a_2 getComponentManager() {
        // Double-checked locking. Because the field is volatile, other threads see a fully built
        // manager, and createComponentManager runs at most once per instance.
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

    protected void injectActivity() {
        // The flag is set before the call, so a repeated or re-entrant callback skips injection.
        // The casts throw ClassCastException unless H() and D9.e_2.a(this) return these types.
        if (!injected) {
            injected = true;
            ((SubscriptionsPresenter) H())
                    .attach((jp.ralralia.subscriptions.SubscriptionsOverviewActivity) D9.e_2.a(this));
        }
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return z9.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already fired the context listener, so injection comes before this
        // step. If the application is not a D9.b_2, retainedHolder stays null.
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when injectIfNeeded skipped the assignment.
        if(retainedHolder!= null){
            retainedHolder.a();
        }
    }

}
