/*
 * Abstract ViewDataBinding base with no fields of its own; it passes its three setup values
 * straight through.
 */
package app.binding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding extends ViewDataBinding {
  protected ItemBaseBinding(Object paramObject, View paramView, int paramInt) {
    super(paramObject, paramView, paramInt);
  }
}
