/*
 * Gives a Fragment subclass in this package Hilt injection. getContext and the layout inflater
 * hand out wrappers that carry this fragment's component, and the component manager is built
 * lazily on first use. Injection runs once, from whichever onAttach overload is called. Each
 * attach path calls super, then initContext, then inject, because the wrapper needs the host
 * context and injection needs the component.
 */
package quanelix;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Hilt base of the cash-tracking list (QuaneLixListFragment), written as the generated bases beside
 * the other lists (injector QuaneLixListFragmentInjector). Hands its own component to the context and
 * inflater it exposes, and injects once on the first attach.
 */
public abstract class BaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built once from the host context by initContext and never cleared; onAttach(Activity) checks
     * a later attach against the activity it resolves to.
     */
    private ContextWrapper contextWrapper;
    /**
     * Captured together with the wrapper; when true, getContext keeps returning the wrapper after
     * the fragment loses its host.
     */
    private boolean contextAvailable;
    /**
     * volatile so that the unlocked read in getComponentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Context context) {
        // Runs first so that super.getContext() is non-null when initContext builds the wrapper.
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach, when there is no wrapper yet, or when the earlier context
        // resolves to this same activity; any other activity fails the check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no host and the flag false, this returns null instead of building a wrapper from a
        // null context.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this clone see the fragment's component; a fresh wrapper is made
        // on each call, separate from contextWrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the second null test inside the lock stops two threads from each
        // creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    /**
     * The casts throw ClassCastException unless generatedComponent() implements
     * QuaneLixListFragmentInjector and this is a QuaneLixListFragment.
     */
    protected void inject() {
        // The flag is set first, so an injection that throws is not retried.
        if (!injected) {
            injected = true;
            ((QuaneLixListFragmentInjector) generatedComponent()).injectQuaneLixListFragment((QuaneLixListFragment) this);
        }
    }
}
