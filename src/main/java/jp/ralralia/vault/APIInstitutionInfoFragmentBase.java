package jp.ralralia.vault;

import A9.f_2;

import D9.d_2;
import D9.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base fragment that lazily creates its component manager, wraps the host context, and injects the
 * subclass once on attach.
 */
public abstract class APIInstitutionInfoFragmentBase extends Fragment implements D9.c_2 {

    private final Object componentLock = new Object();

    private volatile f_2 componentManager;

    private boolean disableGetContextFix;
    private ContextWrapper contextWrapper;
    private boolean injected;

    APIInstitutionInfoFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
        injected = false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A reattach must match the activity behind the existing wrapper, since the wrapper is
        // never rebuilt.
        d_2.c(
                contextWrapper == null || f_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained."

        );
        // This overload and onAttach(Context) can both run for one attach. The guards below make
        // the second run a no-op.
        initializeContext();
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
        // Runs once. The wrapper and disableGetContextFix keep their first-attach values
        // afterwards.
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            disableGetContextFix = w9.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object H() {
        return getComponentManager().H();
    }

    @Override
    public Context getContext() {
        // With no host context, null is returned unless disableGetContextFix was true. In that
        // case the earlier wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return z9.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Layouts inflated through this fragment get a cloned inflater bound to f_2.c's context.
        return inflater.cloneInContext(
                f_2.c(inflater, this));
    }

    /**
     * Returns the component manager used for injection, creating it on first use.
     *
     * <p>Override {@link #createComponentManager()} to change how it is created.
     */
    public final f_2 getComponentManager() {
        // Double-checked locking. Without volatile, another thread could see a partly built
        // manager.
        if (componentManager == null) {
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
    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    /**
     * Injects this fragment's dependencies once.
     */
    protected void inject() {
        if (!injected) {
            // Marked first, so re-entrant or repeated calls skip injection and a thrown injection
            // is not retried.
            injected = true;

            ((APIInstitutionInfoFragmentComponent) H()).inject((APIInstitutionInfoFragment) e_2.a(this));
        }
    }
}
