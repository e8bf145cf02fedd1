/*
 * Wraps a fragment's context and layout inflater with FragmentComponentManager wrappers and
 * injects the fragment once, cast to InstitutionListFragment, through the
 * InstitutionListFragmentInjector component. Both onAttach overloads build the context wrapper
 * with ensureContext and then inject. Afterwards, getContext and onGetLayoutInflater hand out
 * wrapped contexts. The component manager is created lazily under a lock, and attaching again to a
 * different activity fails the precondition in onAttach(Activity).
 */
package jp.ralralia.vault;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class VaultBaseFragment extends Fragment implements GeneratedComponentManagerHolder {
    private final Object lock = new Object();
    private volatile FragmentComponentManager componentManager;

    /**
     * Created on the first attach and kept afterwards. onAttach(Activity) compares its activity
     * with a newly attached one.
     */
    private ContextWrapper injectedContext;
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled, read once
     * together with the wrapper. getContext consults it after detach.
     */
    private boolean contextVerified;

    private boolean injected = false;

    /**
     * Fragment's onAttach(Context) also calls onAttach(Activity) when the host has an activity, so
     * both overloads run on one attach. ensureContext and the injected flag make the second pass
     * do nothing.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ensureContext();
        injectFragment();
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // A later attach to a different activity than the one the kept wrapper came from throws
        // here with this message.
        Preconditions.checkState(
                injectedContext == null || FragmentComponentManager.findActivity(injectedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectFragment();
    }

    /**
     * Package-private. The layout id goes to Fragment's constructor, which inflates it in the
     * default onCreateView.
     */
    VaultBaseFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    
    /**
     * Reads super.getContext() because this class's getContext() calls ensureContext, which would
     * recurse while injectedContext is still null.
     */
    private void ensureContext() {
        if (injectedContext == null) {
            injectedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextVerified = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @NonNull
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Example: after detach super.getContext() is null. If contextVerified is false this
        // returns null; if it is true, the old wrapper is still returned.
        if (super.getContext() == null && !contextVerified) {
            return null;
        }
        ensureContext();
        return injectedContext;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater parentInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the parent inflater so that inflated views get the wrapped context instead of the
        // parent's.
        return parentInflater.cloneInContext(FragmentComponentManager.createContextWrapper(parentInflater, this));
    }

    @NonNull
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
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

    protected void injectFragment() {
        // Set before the cast and never reset, so the two onAttach paths inject once. The casts
        // fail unless generatedComponent() and unsafeCast return these types.
        if (!injected) {
            injected = true;
            ((jp.ralralia.vault.InstitutionListFragmentInjector) generatedComponent())
                    .inject(UnsafeCasts.<jp.ralralia.vault.InstitutionListFragment>unsafeCast(this));
        }
    }

}
