/*
 * Base dialog fragment that gives itself a Hilt fragment component and injects into itself once,
 * on attach. Attaching wraps the host context once. It then fetches the component from a lazily
 * built manager and passes this instance, cast to RegisterPasscodeDialogFragment, to
 * onRegisterStep. getContext, the layout inflater and the view model factory all go through this
 * same component.
 */
package jp.ralralia.onboarding.register;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.onboarding.RegisterStepListener;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltRegisterFragment extends DialogFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;
  /**
   * Set alongside the wrapper; getContext reads it to decide whether to hand out the wrapper after
   * the base context is gone.
   */
  private boolean parentIsHilt;
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  HiltRegisterFragment() {
  }

  @Override
  public void onAttach(@NonNull Context context) {
    // In androidx this super call forwards to onAttach(Activity) when there is a host activity, so
    // that overload normally does the work first and the two calls below find their flags already
    // set.
    super.onAttach(context);
    initContextOnce();
    injectOnce();
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = this.contextWrapper;
    // Throws IllegalStateException when a wrapper from an earlier attach belongs to a different
    // activity; on a first attach the wrapper is null and the check passes.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextOnce();
    injectOnce();
  }

  private void initContextOnce() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      parentIsHilt = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !parentIsHilt) return null;
    else {
      initContextOnce();
      return contextWrapper;
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second null check under the lock stops two racing threads from each building a
        // manager; volatile lets readers that skip the lock see the finished object.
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
      // Set before the call, so a reentrant injectOnce during injection returns at once.
      injected = true;
      ((RegisterStepListener) generatedComponent()).onRegisterStep(UnsafeCasts.<RegisterPasscodeDialogFragment>unsafeCast(this));
    }
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // The clone carries a wrapper bound to this fragment, so views it inflates can reach this
    // fragment's component through their context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
