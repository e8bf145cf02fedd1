/*
 * Exposes the layout's Toolbar as a final field, set once by the constructor that a subclass such
 * as ToolbarBindingImpl calls with the mapped view.
 */
package app.databinding.common;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBindingBase extends ViewDataBinding {
  public final Toolbar toolbar;

  protected ToolbarBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
