/*
 * Adds Hilt injection to a Fragment. On attach it builds a component-aware context wrapper once
 * and injects the fragment once through a lazily created fragment component. getContext returns
 * that wrapper, and onGetLayoutInflater clones the inflater into such a wrapper so inflated views
 * see the same injection setup. View models from the default factory go through Hilt's fragment
 * factory.
 */
package jp.ralralia.vault;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class UpdateIntervalInjectableFragment extends Fragment implements GeneratedComponentManagerHolder {
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Built from the first attached context and kept from then on.
     */
    private ContextWrapper componentContext;
    /**
     * Set from the FragmentGetContextFix flag; when true, getContext keeps returning the wrapper
     * after the base context is gone.
     */
    private boolean hasBaseContext;
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The androidx onAttach(Context) also calls the Activity overload, so both paths run;
        // initContext and injectOnce each do their work only once.
        initContext();
        injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Because componentContext is never replaced, reattaching to a different activity is
        // refused with an IllegalStateException instead of keeping a wrapper for the old one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectOnce();
    }

    UpdateIntervalInjectableFragment(int res) {
        // The layout resource goes to Fragment's constructor.
        super(res);
    }

    private void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Reports no context while detached, unless the flag keeps the wrapper available.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a component wrapper, so views inflated through this inflater get this
        // fragment's injection context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Second check under the lock so concurrent callers build only one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        if (!injected) {
            // Set first so later attach calls skip injection. The casts throw ClassCastException
            // unless this is an UpdateIntervalFragment and the component implements
            // UpdateIntervalFragmentInjector.
            injected = true;
            ((UpdateIntervalFragmentInjector) generatedComponent()).inject((UpdateIntervalFragment) UnsafeCasts.unsafeCast(this));
        }
    }

}
