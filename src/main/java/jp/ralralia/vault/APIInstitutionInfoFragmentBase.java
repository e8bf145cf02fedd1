/*
 * Base fragment that gives APIInstitutionInfoFragment its dependencies once, at the first
 * onAttach, and substitutes a context wrapper for the host context. Each onAttach overload first
 * creates the wrapper if it is absent and then injects through a component from a
 * FragmentComponentManager built lazily under a lock. getContext returns the wrapper, and
 * onGetLayoutInflater clones the inflater around a wrapper. View models come from a factory that
 * wraps the default one.
 */
package jp.ralralia.vault;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class APIInstitutionInfoFragmentBase extends Fragment implements GeneratedComponentManagerHolder {

    private final Object componentLock = new Object();

    /**
     * volatile so a manager created on one thread is seen complete by the lock-free check.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Captured with the wrapper from the first host context; true makes getContext return the
     * wrapper even when there is no host context.
     */
    private boolean disableGetContextFix;
    /**
     * Built on first attach and never replaced, which is what the check in onAttach(Activity)
     * compares against.
     */
    private ContextWrapper contextWrapper;
    private boolean injected;

    APIInstitutionInfoFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
        injected = false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws when the existing wrapper belongs to a different activity, meaning this instance
        // is being attached to a second activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained."

        );
        initializeContext();
        // Both overloads may run for the same attach; the injected flag keeps injection to a
        // single call.
        inject();
    }

    /**
     * Called when the Fragment is attached to its {@link Context}.
     *
     * @param context Context that this fragment is currently associated with.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // A fragment without a host context returns null unless the fix was disabled for it.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Layouts inflated through this fragment get a cloned inflater bound to createContextWrapper's context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Returns the component manager used for injection, creating it on first use.
     *
     * <p>Override {@link #createComponentManager()} to change how it is created.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // Entered only when the manager looked null; the repeated null check inside keeps
            // creation to one instance.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager used for injection.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injects this fragment's dependencies once.
     */
    protected void inject() {
        if (!injected) {
            // Set first, so any further onAttach skips the injector.
            injected = true;

            ((APIInstitutionInfoFragmentComponent) generatedComponent()).inject((APIInstitutionInfoFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
