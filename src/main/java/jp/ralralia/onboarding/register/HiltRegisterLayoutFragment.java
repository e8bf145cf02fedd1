/*
 * Base content fragment that gives itself a Hilt fragment component and injects into itself once,
 * when attached. Both attach overloads wrap the host context once and then call injectOnce.
 * injectOnce gets the component from a manager created on first use and passes this instance, cast
 * to RegisterPasscodeFragment, to onPhaseChanged. getContext, onGetLayoutInflater and the view
 * model factory reuse the same wrapper and component.
 */
package jp.ralralia.onboarding.register;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.onboarding.RegisterPhaseListener;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltRegisterLayoutFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;
  private boolean parentIsHilt;
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  /**
   * Fragment's constructor stores this layout id and inflates it as the default view in
   * onCreateView.
   */
  HiltRegisterLayoutFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(@NonNull Context context) {
    // androidx calls onAttach(Activity) from here when there is a host activity, so injection
    // normally happens inside this super call and the next two lines do nothing.
    super.onAttach(context);
    initContextOnce();
    injectOnce();
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = this.contextWrapper;
    // Fails with IllegalStateException if this fragment was attached before to another activity;
    // the null case covers the first attach.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextOnce();
    injectOnce();
  }

  private void initContextOnce() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Stored for getContext; it is only set here, together with the wrapper.
      parentIsHilt = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // When detached with the flag unset this returns null, as a plain Fragment would; otherwise it
    // returns the wrapper and creates it if no attach has done so yet.
    if (super.getContext() == null && !parentIsHilt) return null;
    else {
      initContextOnce();
      return contextWrapper;
    }
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so view models are created through the Hilt component.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Double-checked locking: the lock makes sure only one manager is built, and the volatile
        // field lets later calls return it without locking.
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
      // Flag first, so a nested call made during injection cannot inject a second time.
      injected = true;
      ((RegisterPhaseListener) generatedComponent()).onPhaseChanged(UnsafeCasts.<RegisterPasscodeFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
