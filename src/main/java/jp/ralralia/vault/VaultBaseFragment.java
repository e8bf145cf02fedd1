package jp.ralralia.vault;

import A9.f_2;

import D9.d_2;
import D9.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import w9.a_2;

/**
 * Fragment base for InstitutionListFragment. It wraps the attach context, injects once, and serves
 * the wrapped context and inflater.
 */
public abstract class VaultBaseFragment extends Fragment implements D9.c_2 {
    private final Object lock = new Object();
    private volatile f_2 componentManager;

    private ContextWrapper injectedContext;
    private boolean contextVerified;

    private boolean injected = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // androidx's onAttach(Context) also calls onAttach(Activity), so both overloads run. The
        // null check in ensureContext and the injected flag make the second pass a no-op.
        ensureContext();
        injectFragment();
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Passes on first attach, when no context has been wrapped yet, or on reattach to the same
        // activity. Any other case fails with this message.
        d_2.c(
                injectedContext == null || f_2.d(injectedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectFragment();
    }

    /**
     * Package-private. The layout id goes to Fragment, which inflates it in onCreateView.
     */
    VaultBaseFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    
    private void ensureContext() {
        // Wraps only once, so later attaches reuse the first wrapped context.
        if (injectedContext == null) {
            injectedContext = f_2.b(super.getContext(), this);
            contextVerified = a_2.a(super.getContext());
        }
    }

    @NonNull
    @Override
    public final Object H() {
        return getComponentManager().H();
    }

    @Override
    public Context getContext() {
        // Before attach this returns null, as Fragment.getContext() does. Once contextVerified is
        // true, the wrapped context is still returned after super's context is gone.
        if (super.getContext() == null && !contextVerified) {
            return null;
        }
        ensureContext();
        return injectedContext;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return z9.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater parentInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the parent inflater so that inflated views get the context from f_2.c instead of
        // the parent's.
        return parentInflater.cloneInContext(f_2.c(parentInflater, this));
    }

    @NonNull
    public final f_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    protected void injectFragment() {
        if (!injected) {
            // Set before inject, so both onAttach paths inject at most once.
            injected = true;
            ((jp.ralralia.vault.InstitutionListFragmentInjector) H())
                    .inject((jp.ralralia.vault.InstitutionListFragment) e_2.a(this));
        }
    }

}
