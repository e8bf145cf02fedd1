/*
 * Exposes the RecyclerView of the recycler layout as a final field and resolves the binding of a
 * view inflated from that layout.
 */
package app.databinding.paywall;

import app.paywall.PaywallLayoutIds;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBindingBase extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected RecyclerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static RecyclerBindingBase bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Goes through ViewDataBinding.bind with PaywallLayoutIds.recycler and then casts the result, so
   * the view passed in must come from that layout.
   */
  public static RecyclerBindingBase bind(View view,
      Object bindingComponent) {
    return (RecyclerBindingBase)bind(bindingComponent, view, PaywallLayoutIds.recycler);
  }
}
