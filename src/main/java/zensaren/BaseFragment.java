/*
 * Gives fragments a Hilt component without generated code. On attach, it wraps the host context in
 * a wrapper tied to this fragment, then injects fields through the component, which must implement
 * ZensaRenInjector. getContext and the layout inflater expose that wrapper. View models come from
 * Hilt's factory. The component manager is built lazily on first use.
 */
package zensaren;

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
 * Hilt base of the receipt library's screens (ZensaRenFragment, its collections, carousel and
 * detail), written as the generated bases beside it (injector ZensaRenInjector). Hands its own
 * component to the context and inflater it exposes, and injects once on the first attach.
 */
public abstract class BaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built once, on the first attach, and reused by every later getContext call.
     */
    private ContextWrapper contextWrapper;
    /**
     * True when FragmentGetContextFix reports the fix disabled; then getContext keeps returning
     * the wrapper even after the fragment's own context becomes null.
     */
    private boolean contextAvailable;
    /**
     * Volatile so the double-checked read in getComponentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Both onAttach overloads call inject, so this flag keeps injection to one run per instance.
     */
    private boolean injected;

    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    public void onAttach(Context paramContext) {
        super.onAttach(paramContext);
        this.initContext();
        this.inject();
    }

    public void onAttach(Activity paramActivity) {
        super.onAttach(paramActivity);
        // A repeat attach must come from the same activity, because the existing wrapper keeps the
        // first activity's context.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == paramActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.inject();
    }

    private void initContext() {
        if(this.contextWrapper == null) {
            // Runs only while the wrapper is null, so a second attach keeps the first wrapper.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public Context getContext() {
        // For example, before attach with the flag reporting the fix enabled, both checks pass and
        // this returns null.
        if(super.getContext() == null && !this.contextAvailable) {
            return null;
        } else {
            this.initContext();
            return this.contextWrapper;
        }
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this clone get the wrapper context carrying this fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Creates the component manager lazily with double-checked locking.
    public final FragmentComponentManager getComponentManager() {
        if(this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized(lock) {
                if(this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    /**
     * Subclasses may override this to supply another manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if(!this.injected) {
            // The flag is set before injecting, so a nested inject call during injection does
            // nothing.
            this.injected = true;
            ((ZensaRenInjector)this.generatedComponent()).injectZensaRen(this);
        }

    }
}
