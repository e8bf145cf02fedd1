/*
 * Sets up Hilt injection for ChangeZalsaRaFragment: whichever onAttach runs wraps the host context
 * via FragmentComponentManager and then injects once through ChangeZalsaRaComponent. Injection
 * reaches the component through generatedComponent, which creates the manager on its first call.
 * getContext returns the kept wrapper, and inflated views get a wrapper built from the inflater.
 */
package jp.ralralia.setting.zalsara;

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

import zalsara.ChangeZalsaRaComponent;

/**
 * Base for ChangeZalsaRaFragment. The wrapper context and the component holder are each
 * built at most once per instance.
 */
public abstract class BaseChangeZalsaRaFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private boolean contextChecked;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectMembers();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A kept wrapper that resolves to another activity means this instance was moved to a new
    // host, which the check rejects.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectMembers();
  }

  /**
   * The layout id goes to Fragment as its content layout; package-private access limits subclasses
   * to this package.
   */
  BaseChangeZalsaRaFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once, together with the wrapper; later calls leave both alone because
      // componentContext is no longer null.
      contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Example: before attach, super.getContext() is null and contextChecked is false, so null
    // comes back and initContext is not reached.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a new wrapper built from the inflater, not the kept componentContext.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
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

  protected void injectMembers() {
    // Never reset, so a fragment re-attached to the same activity is not injected a second time.
    if (!injected) {
      injected = true;
      ((ChangeZalsaRaComponent) generatedComponent()).injectChangeZalsaRaFragment(UnsafeCasts.<ChangeZalsaRaFragment>unsafeCast(this));
    }
  }
}
