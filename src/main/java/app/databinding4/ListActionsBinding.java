/*
 * Declares typed handles for a list screen's views: two buttons, a separator, a recycler view and
 * a bottom bar. It also holds the handler that receives the button clicks. A concrete subclass
 * fills the views in its constructor and implements setHandler. bind and bindWithComponent look up
 * LayoutIds.listActions and cast the result.
 */
package app.databinding4;

import app.upload.LayoutIds;
import app.upload.ListActionsHandler;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListActionsBinding extends ViewDataBinding {

  public final android.widget.Button firstButton;
  /**
   * Set through setHandler and read when a button is clicked; while it is null, clicks do nothing.
   */
  protected ListActionsHandler handler;
  public final android.view.View separator;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final android.widget.Button secondButton;
  public final android.view.View bottomBar;

  protected ListActionsBinding(final Object _bindingComponent,
                               final View _root,
                               final int _localFieldCount, final Button firstButton,
                               final android.view.View
                                       separator,
                               final RecyclerView recyclerView,
                               final android.widget.Button secondButton,
                               final android.view.View bottomBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.separator = separator;
    this.recyclerView = recyclerView;
    this.secondButton = secondButton;
    this.bottomBar = bottomBar;
  }

  public static ListActionsBinding bind(final View _root) {
    return bindWithComponent(_root, DataBindingUtil.getDefaultComponent());
  }

  public static ListActionsBinding bindWithComponent(
          final View _root, Object bindingComponent) {
    // The cast relies on the binding for LayoutIds.listActions extending this class.
    return ((ListActionsBinding) ViewDataBinding.<ListActionsBinding>bind(bindingComponent, _root, LayoutIds.listActions));
  }

  /**
   * Implementations store the handler, mark it dirty and request a rebind.
   */
  public abstract void setHandler(final ListActionsHandler handler);
}
