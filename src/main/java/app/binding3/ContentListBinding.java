/*
 * Abstract binding base that exposes two views to subclasses and callers: appBar, itself a child
 * binding for the toolbar, and listView, which the constructor stores after the ViewDataBinding
 * setup.
 */
package app.binding3;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.databinding.common.ToolbarBindingBase;

public abstract class ContentListBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBindingBase appBar;
  
  @NonNull
  public final ListView listView;
  
  protected ContentListBinding(Object paramObject, View paramView, int paramInt, ToolbarBindingBase paramToolbarBindingBase, ListView paramListView) {
    super(paramObject, paramView, paramInt);
    this.appBar = paramToolbarBindingBase;
    this.listView = paramListView;
  }
}
