/*
 * Sets up Hilt dependency injection for a fragment. On attach, it wraps the host context once and
 * then injects the instance through a lazily created FragmentComponentManager. getContext and the
 * layout inflater return that wrapper rather than the plain host context. The default ViewModel
 * factory is wrapped so Hilt can supply ViewModels.
 */
package jp.ralralia.onboarding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;

import onboarding.WelcomeFragment_GeneratedInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class WelcomeFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked creation in componentManager() is seen fully built by other
   * threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  /**
   * Built once, on the first attach, and kept. getContext returns it.
   */
  private ContextWrapper baseContext;

  /**
   * Set from the FragmentGetContextFix flag. When true, getContext returns baseContext even after
   * the host context is gone.
   */
  private boolean contextCreated;

  WelcomeFragmentBase(int contentLayoutId) {
    // Fragment inflates this layout id as its default view.
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    attachContext();
    // androidx Fragment's onAttach(Context) also calls onAttach(Activity) for an activity host, so
    // both overrides may run in one attach. attachContext and injectOnce keep the work from
    // repeating.
    injectOnce();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = baseContext;
    // A later attach is accepted only for the activity that the existing wrapper belongs to.
    // Otherwise checkState fails with the message shown.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContext();
    injectOnce();
  }

  private void attachContext() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Example: after detach, super.getContext() is null. With contextCreated false this returns
    // null; with it true, the existing wrapper comes back.
    if (super.getContext() == null && !contextCreated) {
      return null;
    }
    attachContext();
    return baseContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment use the context from FragmentComponentManager.c instead of the host inflater's
    // own.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // Only the first caller that finds the field null under the lock creates the manager.
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager of this Fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects this Fragment through its generated injector, only once.
   */
  protected void injectOnce() {
    if (!injected) {
      // Set before the call so repeated attaches skip injection. The cast assumes this object is a
      // WelcomeFragment.
      injected = true;
      ((WelcomeFragment_GeneratedInjector) generatedComponent()).injectWelcomeFragment((WelcomeFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
