/*
 * Base fragment that injects CorporateInstitutionGuidanceFragment's dependencies a single time,
 * when it is first attached. It exposes a context wrapper in place of the host context. Attachment
 * creates the wrapper if needed and then injects via a component from a FragmentComponentManager
 * created on first use. The wrapper backs both getContext and layout inflation, and view models
 * come from a factory that wraps the default one.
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

public abstract class CorporateInstitutionGuidanceFragmentBase extends Fragment implements GeneratedComponentManagerHolder {

    private final Object componentLock = new Object();

    /**
     * volatile pairs with the lock-free first check in componentManager() so a published manager
     * is seen fully built.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Computed once alongside contextWrapper; when true, getContext still hands out the wrapper
     * after the host context is gone.
     */
    private boolean disableGetContextFix;
    private ContextWrapper contextWrapper;
    private boolean injected;

    CorporateInstitutionGuidanceFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
        injected = false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reattaching this instance to another activity fails here with an exception; the same
        // activity passes, and so does the first attach, when no wrapper exists yet.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained."

        );
        initializeContext();
        // inject does its work only once because of the injected flag, so running both onAttach
        // overloads injects a single time.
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
        // The wrapper is built from the first host context only; later calls keep it.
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
        // With no host context, null is returned unless the fix is disabled; in that case the
        // method falls through to the wrapper.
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

        // Inflation through this fragment uses a clone bound to createContextWrapper's context, not the host
        // inflater unchanged.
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
            synchronized (componentLock) {
                // Rechecked under the lock so two threads that both saw null still create a single
                // manager.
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
            // Raised before the injector call, so a repeat attach leaves the fields as they were
            // first injected.
            injected = true;

            ((CorporateInstitutionGuidanceFragmentComponent) generatedComponent()).inject((CorporateInstitutionGuidanceFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
