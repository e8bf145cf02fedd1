/*
 * Base fragment that performs Hilt field injection when attached. On attach, ensureContext builds
 * the component context wrapper once. Then inject, guarded to run once per instance, casts the
 * component from getComponentManager to SetupInjector and hands this fragment, cast to
 * MatchedExpensesSettingsFragment, to injectSetup. getContext, the layout inflater and the default
 * ViewModel factory are all routed through Hilt wrappers, so lookups reach the fragment's
 * component.
 */
package app.settings;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Fragment injection component with Hilt-based dependency management.
 */
public abstract class BaseInjectableFragment extends Fragment implements GeneratedComponentManager<Object> {

  /**
   * Wrapper made once from the host context; onAttach(Activity) compares its activity with the
   * newly attached one.
   */
  @Nullable
  private ContextWrapper componentContext;

  /**
   * Cached isFragmentGetContextFixDisabled result; when true, getContext skips the null return
   * after detach.
   */
  private boolean contextReady;

  /**
   * Holds the component manager despite its name; it is volatile for the double-checked creation
   * in getComponentManager.
   */
  private volatile FragmentComponentManager fragmentInjector;

  private final Object componentLock = new Object();

  /**
   * Flipped before injecting, so a second onAttach callback, which the Context overload's super
   * call can trigger, does nothing.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(
                componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContext();
    inject();
  }

  BaseInjectableFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(),
          /* parent= */ this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Nullable
  @Override
  public Context getContext() {
    // Returns null once the base context is gone, unless the get-context fix is disabled.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater
          .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    if (fragmentInjector == null) {
      synchronized (componentLock) {
        // Re-check under the lock so two racing threads cannot both create a manager.
        if (fragmentInjector == null) {
          fragmentInjector = createComponentManager();
        }
      }
    }
    return fragmentInjector;
  }

  /**
   * Creates the component manager. Subclasses may override this to supply their own.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // The generated component must implement SetupInjector; otherwise this cast throws
      // ClassCastException.
      SetupInjector setupInjector =
          (SetupInjector)
              generatedComponent();
      // Cast fails with ClassCastException unless this is a MatchedExpensesSettingsFragment.
      MatchedExpensesSettingsFragment fragment =
          UnsafeCasts.<MatchedExpensesSettingsFragment>unsafeCast(this);
      setupInjector.injectSetup(fragment);
    }
  }
}
