package jp.ralralia.ralralia.view.summary.spending;

import app.spending.BudgetSpendingFragment;
import app.spending.SpendingFragmentComponent;
import summary2.BalancesFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class SummarySpendingFragmentBase extends BalancesFragment {
  private boolean injected = false;

  /**
   * Perform dependency injection.
   */
  @Override
  protected void inject() {
    // Both onAttach overloads call inject, and this flag keeps it to one injection per fragment
    // instance.
    if (!injected) {
      injected = true;
      SpendingFragmentComponent component = ((SpendingFragmentComponent) ((D9.c_2) D9.e_2.a(this)).H());
      BudgetSpendingFragment summarySpendingFragment = ((BudgetSpendingFragment) D9.e_2.a(this));
      component.inject(summarySpendingFragment);
    }
  }

  private ContextWrapper contextWrapper;

  @Override
  public Context getContext() {
    // Null only while super has no context and contextCreated is false; otherwise the wrapper is
    // built if needed and returned.
    if (super.getContext() == null && !contextCreated) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // Holds on first attach, or when A9.f_2.d of the kept wrapper is this activity; ensureContext
    // never rebuilds it.
    D9.d_2.c(wrappedContext == null || A9.f_2.d(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  private boolean contextCreated;
  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = A9.f_2.b(super.getContext(), this);
      contextCreated = w9.a_2.a(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // cloneInContext returns a new inflater, so the one from super is left unchanged.
    return layoutInflater.cloneInContext(A9.f_2.c(layoutInflater, this));
  }
}
