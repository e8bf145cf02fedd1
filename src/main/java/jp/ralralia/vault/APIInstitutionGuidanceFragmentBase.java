/*
 * Base fragment that injects dependencies into APIInstitutionGuidanceFragment once, on the first
 * onAttach, and hands out a context wrapper instead of the raw host context. Both onAttach
 * overloads build the wrapper if it is absent and then inject through a component from a lazily
 * created FragmentComponentManager. getContext and onGetLayoutInflater both work through wrapped
 * contexts. View models come from a factory that wraps the default one.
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

public abstract class APIInstitutionGuidanceFragmentBase extends Fragment implements GeneratedComponentManagerHolder {

    private final Object componentLock = new Object();

    private volatile FragmentComponentManager componentManager;

    /**
     * Read from the host context together with the wrapper; when true, getContext keeps returning
     * the wrapper even after the fragment has no host context.
     */
    private boolean disableGetContextFix;
    /**
     * Created once and kept for the fragment's lifetime; the check in onAttach(Activity) relies on
     * it staying tied to the first activity.
     */
    private ContextWrapper contextWrapper;
    private boolean injected;

    APIInstitutionGuidanceFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
        injected = false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper built for an earlier activity means this instance is being attached to a
        // different activity, which this check rejects with an exception; the first attach passes
        // because no wrapper exists yet.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained."

        );
        initializeContext();
        // If both onAttach overloads run, the injected flag turns the second inject call into a
        // no-op.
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
        // With no host context and the fix left enabled, null is returned; otherwise
        // initializeContext makes sure the wrapper exists and that wrapper is returned.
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

        // Views inflated by this fragment use a clone bound to createContextWrapper's context, not the plain
        // inflater.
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
                // Second check under the lock, so threads that both raced past the first null
                // check create only one manager.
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
            // Marked before injecting so later onAttach calls skip the injector.
            injected = true;

            ((APIInstitutionGuidanceFragmentComponent) generatedComponent()).inject((APIInstitutionGuidanceFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
