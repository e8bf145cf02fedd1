/*
 * Hilt injection layer for SummaryPointFragment on top of BalancesFragment. Both onAttach
 * overloads create the wrapped host context once and call inject, which takes the component from
 * this instance as a GeneratedComponentManager and injects through SummaryPointsFragmentComponent
 * one time. The wrapper is what getContext returns and what the layout inflater is cloned with.
 */
package jp.ralralia.ralralia.view.summary.points;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import points.SummaryPointsFragmentComponent;
import summary2.BalancesFragment;

public abstract class SummaryPointsFragmentBase extends BalancesFragment {

  private ContextWrapper hostContext;

  private boolean hasBaseContext;

  /**
   * Checked and set in inject so the component injects this fragment once, even though both
   * onAttach overloads call it.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment attached again must belong to the same activity as before.
    Preconditions.checkState(hostContext == null
            || FragmentComponentManager.findActivity(hostContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  private void initContext() {
    if (hostContext == null) {
      hostContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Evaluated against the first attached context only, since later calls find hostContext
      // already set.
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // While detached this gives null, unless the first context seen passed isFragmentGetContextFixDisabled.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initContext();
    return hostContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Views inflated through the clone get a wrapper context tied to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  protected void inject() {
    // If this object is not a GeneratedComponentManager, the cast below fails with a
    // ClassCastException.
    if (!injected) {
      injected = true;
      ((SummaryPointsFragmentComponent) UnsafeCasts.<GeneratedComponentManager<?>>unsafeCast(this).generatedComponent())
              .inject(UnsafeCasts.<SummaryPointFragment>unsafeCast(this));
    }
  }
}
