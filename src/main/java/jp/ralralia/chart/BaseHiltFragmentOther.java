/*
 * Adds Hilt injection to a BaseChartFragment, targeting NetWorthChartFragment through
 * ChartFragmentInjector. On attach it creates a single context wrapper, then obtains the component
 * from a lock-guarded, lazily built FragmentComponentManager and injects at most once. That
 * wrapper backs getContext and the cloned layout inflater, and view-model creation goes through
 * Hilt's fragment factory, which delegates to the default factory.
 */
package jp.ralralia.chart;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseHiltFragmentOther<T extends BaseCombinedChart> extends jp.ralralia.chart.BaseChartFragment<T>
    implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private boolean canUseContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectOnce();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    ensureContext();
    injectOnce();
  }

  /**
   * Creates the wrapper from the base context only once; canUseContext records whether the
   * FragmentGetContextFix flag is disabled, and getContext reads it.
   */
  private void ensureContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      canUseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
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

  /**
   * Creates the component manager. Subclasses may override it.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Setting the flag first makes repeat calls from both onAttach overloads no-ops; the cast to
   * NetWorthChartFragment throws if the subclass is another type.
   */
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((ChartFragmentInjector) generatedComponent()).injectNetWorthChartFragment(UnsafeCasts.<NetWorthChartFragment>unsafeCast(this));
    }
  }

  /**
   * Example: after detaching, super.getContext() is null; with canUseContext false this yields
   * null, with it true the stored wrapper.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !canUseContext) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The clone carries this fragment's component wrapper, so views inflated from it see the
   * injected context.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
