/*
 * Base content fragment that gives itself a Hilt fragment component and injects into itself once,
 * during attach. Either attach overload wraps the host context once and then calls injectOnce.
 * injectOnce gets the component from a manager created on first use and passes this instance, as a
 * PaywallFragment, to PaywallFragmentInjector.inject. The same wrapper serves getContext, and a
 * fresh fragment-bound wrapper is used for each layout inflater.
 */
package jp.ralralia.paywall;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.paywall.PaywallFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltPaywallFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;
  private boolean parentIsHilt;
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  /**
   * Fragment keeps this layout id and inflates it as the default view in onCreateView.
   */
  HiltPaywallFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(@NonNull Context context) {
    // androidx forwards to onAttach(Activity) from this super call when there is a host activity,
    // so the real work usually happens there and these calls find their flags already set.
    super.onAttach(context);
    initContextOnce();
    injectOnce();
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = this.contextWrapper;
    // Reattaching to a different activity than the one behind the stored wrapper throws
    // IllegalStateException; a fresh fragment has a null wrapper and passes.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextOnce();
    injectOnce();
  }

  private void initContextOnce() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read later by getContext; it is written only here, when the wrapper is first created.
      parentIsHilt = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Detached and flag unset gives null, as a plain Fragment does; otherwise the wrapper is
    // returned, created here if attach has not built it.
    if (super.getContext() == null && !parentIsHilt) return null;
    else {
      initContextOnce();
      return contextWrapper;
    }
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // DefaultViewModelFactories wraps the superclass factory so view models are built through the
    // Hilt component.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // The first check skips the lock once a manager exists; the second, under the lock, stops a
      // racing thread from replacing it.
      synchronized (componentLock) {
        if (componentManager == null) componentManager = createComponentManager();
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectOnce() {
    if (!injected) {
      // Setting the flag before injecting keeps a reentrant call from injecting twice.
      injected = true;
      ((PaywallFragmentInjector) generatedComponent()).inject((PaywallFragment) UnsafeCasts.<PaywallFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // The inflater is cloned with a wrapper tied to this fragment, so views it inflates see this
    // fragment's component through their context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
