/*
 * Makes an activity inject itself through a lazily created ActivityComponentManager. The
 * constructor registers a context-available listener, which ComponentActivity.onCreate fires
 * before the body of onCreate runs, and that listener calls injectActivity to attach the activity
 * to the SubscriptionsPresenter component. After super.onCreate, injectIfNeeded fetches the
 * manager's SavedStateHandleHolder and hands it creation extras when it reports invalid, and
 * onDestroy clears that holder. getDefaultViewModelProviderFactory wraps the superclass factory
 * with DefaultViewModelFactories.
 */
package jp.ralralia.subscriptions;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import injection.SubscriptionsPresenter;

public abstract class SubscriptionsBaseActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
    /**
     * Guards only the creation of componentManager. The volatile on the next field lets callers
     * that skip the lock still see a fully built manager.
     */
    private final Object lock = new Object();
    private volatile ActivityComponentManager componentManager;

    private SavedStateHandleHolder retainedHolder;

    /**
     * Becomes true on the first injectActivity call and is never reset, so one instance injects at
     * most once.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can subclass it. Registering here puts the
     * listener in place before any onCreate runs.
     */
    SubscriptionsBaseActivity() {
        registerInjectionListener();
    }

    // Injects as soon as a context is available
    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                injectActivity();
            }
        });
    }
    
    private void injectIfNeeded(){
        if (getApplication() instanceof GeneratedComponentManager) {
            retainedHolder = componentManager().getSavedStateHandleHolder();
            if(retainedHolder.isInvalid()){
                retainedHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @NonNull
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @NonNull
    public final ActivityComponentManager componentManager() {
        // Double-checked: the unlocked test skips the lock once the manager exists, and the locked
        // test stops two racing threads from each creating one.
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
     * componentManager() calls this at most once per instance, and an override can supply a
     * different manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        // The flag is set before the call, so a repeated or re-entrant callback skips injection.
        // The cast throws ClassCastException unless generatedComponent() is a SubscriptionsPresenter.
        if (!injected) {
            injected = true;
            ((SubscriptionsPresenter) generatedComponent())
                    .attach(UnsafeCasts.<jp.ralralia.subscriptions.SubscriptionsOverviewActivity>unsafeCast(this));
        }
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already fired the context listener, so injection comes before this
        // step. If the application is not a GeneratedComponentManager, retainedHolder stays null.
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(retainedHolder!= null){
            retainedHolder.clear();
        }
    }

}
