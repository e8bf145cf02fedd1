package jp.ralralia.chart;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/**
 * Base for a chart fragment that builds its component lazily and injects itself once, on the first
 * attach.
 */
public abstract class BaseHiltFragment<T extends BaseCombinedChart> extends jp.ralralia.chart.BaseChartFragment<T>
    implements D9.c_2 {
  private ContextWrapper componentContext;

  private boolean canUseContext;

  private volatile A9.f_2 componentManager;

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
    // Passes on the first attach, or when the kept context still leads back to this same activity,
    // since the context is built only once.
    D9.d_2.c(componentContext == null
        || A9.f_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    ensureContext();
    injectOnce();
  }

  private void ensureContext() {
    if (componentContext == null) {
      // Built once and reused on every later attach and getContext call.
      componentContext = A9.f_2.b(super.getContext(), this);
      canUseContext = w9.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object H() {
    return getComponentManager().H();
  }

  public final A9.f_2 getComponentManager() {
    // Double-checked locking. The volatile field lets the unlocked read see a fully built manager,
    // and the lock stops two threads from creating two.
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
  protected A9.f_2 createComponentManager() {
    return new A9.f_2(this);
  }

  protected void injectOnce() {
    // Both onAttach overloads call this. The flag is set first, so a second attach never injects
    // again.
    if (!injected) {
      injected = true;
      ((ChartFragmentComponent) H()).injectCashFlowChartFragment((CashFlowChartFragment) D9.e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null once detached, unless the check in ensureContext allowed the context to be
    // used.
    if (super.getContext() == null && !canUseContext) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return z9.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Views inflated through the returned inflater get the context from A9.f_2.c, not the base
   * inflater's.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(A9.f_2.c(inflater, this));
  }
}
