/*
 * Connects a Hilt component to CreateClaimFragment when the fragment attaches. Either onAttach
 * overload wraps the host context once and then injects once through the component.
 * getComponentManager creates that component's manager lazily under a lock. getContext and
 * onGetLayoutInflater return wrappers tied to this fragment, so lookups made from its views
 * resolve against the fragment's component. Any subclass must be a CreateClaimFragment, because
 * injectOnce casts this to that type.
 */
package app.claim.create;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base fragment that sets up the Hilt component and injects {@link CreateClaimFragment} on attach.
 */
public abstract class HiltFragment extends Fragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  /**
   * This takes its value from the get-context-fix flag when the wrapper is built. When it is true,
   * getContext keeps returning the wrapper even after the base context becomes null.
   */
  private boolean contextAttached;

  private volatile FragmentComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * This flag makes repeated attach callbacks inject fields only once, and nothing here resets it.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectOnce();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // This check rejects a later attach to a different activity, because the wrapper built on the
    // first attach still points at the earlier one. A first attach always passes, since the
    // wrapper is still null at that point.
    Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectOnce();
  }

  HiltFragment(int layoutId) {
    super(layoutId);
  }

  private void initContext() {
    // The wrapper is built only once, from the base context present at the first attach, and every
    // later call reuses it.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment = */ this);
      contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // When there is no base context, this returns null like a plain fragment. The exception is
    // when the fix flag was disabled at wrap time: then it falls through and returns the wrapper.
    if (super.getContext() == null && !contextAttached) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories
            .getFragmentFactory(/* fragment = */ this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone get a context that wraps the inflater's own, so they can
    // reach this fragment's component.
    return inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(inflater, /* fragment = */ this));
  }

  public final FragmentComponentManager getComponentManager() {
    // This is double-checked locking. The volatile field lets later calls skip the lock once the
    // manager exists, and the inner check stops two threads from each creating a manager.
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

  protected void injectOnce() {
    if (!injected) {
      // The flag is set before injection runs, so an attach that re-enters during injection does
      // not inject a second time.
      injected = true;
      ((CreateClaimFragmentInjector) generatedComponent()).inject((CreateClaimFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
