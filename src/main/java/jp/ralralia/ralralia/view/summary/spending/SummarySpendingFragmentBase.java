/*
 * Adds dependency injection and a component-aware context to a BalancesFragment. On attach through
 * either onAttach overload, it builds a context wrapper once. It then injects itself, cast to
 * BudgetSpendingFragment, through the SpendingFragmentComponent its own holder supplies.
 * getContext and onGetLayoutInflater hand out wrapped contexts, so lookups through them see that
 * component. The injected and contextWrapper fields ensure each step happens only once per
 * fragment instance.
 */
package jp.ralralia.ralralia.view.summary.spending;

import app.spending.BudgetSpendingFragment;
import app.spending.SpendingFragmentComponent;
import summary2.BalancesFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class SummarySpendingFragmentBase extends BalancesFragment {
  /**
   * Guards inject, so a second attach does not inject again.
   */
  private boolean injected = false;

  /**
   * Perform dependency injection.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      // Both casts assume this fragment is a GeneratedComponentManagerHolder whose component is a
      // SpendingFragmentComponent, and a BudgetSpendingFragment. Otherwise they fail at runtime.
      SpendingFragmentComponent component = ((SpendingFragmentComponent) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent());
      BudgetSpendingFragment summarySpendingFragment = UnsafeCasts.<BudgetSpendingFragment>unsafeCast(this);
      component.inject(summarySpendingFragment);
    }
  }

  private ContextWrapper contextWrapper;

  @Override
  public Context getContext() {
    // Returns null while detached, unless contextCreated is set. ensureContext sets it only when
    // the get-context fix is reported disabled; in that case the kept wrapper is returned even
    // after detach.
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
    // Holds on first attach, or when the kept wrapper's activity is this activity; ensureContext
    // never rebuilds it.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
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
      // Built from the first attached context and kept for the fragment's life. Later attaches
      // reuse it, which is why onAttach(Activity) insists that the activity is the same one.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps a fresh inflater around a new wrapper instead of reusing contextWrapper.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
