/*
 * Declares typed handles for the crop screen's views: a floating action button, a title, a crop
 * image view, and rotate and confirm buttons. It also holds the handler that receives their
 * clicks. A concrete subclass assigns the views in its constructor and implements setHandler. bind
 * and bindWithComponent look up LayoutIds.cropActions and cast the result.
 */
package app.databinding4;

import app.upload.CropActionsHandler;
import app.upload.LayoutIds;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CropActionsBinding extends ViewDataBinding {

  public final com.google.android.material.floatingactionbutton
          .FloatingActionButton fab;
  public final android.widget.TextView titleView;
  public final com.isseiaoki.simplecropview.CropImageView cropView;
  public final android.widget.Button rotateButton;
  public final android.widget.Button confirmButton;
  /**
   * Written through setHandler and read on each click; while it is null, clicks do nothing.
   */
  protected CropActionsHandler handler;

  protected CropActionsBinding(final Object _bindingComponent,
                               final View _root,
                               final int _localFieldCount, final com.google
                                       .android.material.floatingactionbutton
                                       .FloatingActionButton fab,
                               final android.widget.TextView titleView,
                               final com.isseiaoki.simplecropview
                                       .CropImageView cropView,
                               final android.widget.Button
                                       rotateButton,
                               final android.widget.Button
                                       confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.titleView = titleView;
    this.cropView = cropView;
    this.rotateButton = rotateButton;
    this.confirmButton = confirmButton;
  }

  public static CropActionsBinding bind(final View _root) {
    return bindWithComponent(_root, DataBindingUtil.getDefaultComponent());
  }

  public static CropActionsBinding bindWithComponent(
          final View _root, Object bindingComponent) {
    // The cast relies on the binding for LayoutIds.cropActions extending this class.
    return ((CropActionsBinding) ViewDataBinding.<CropActionsBinding>bind(bindingComponent, _root, LayoutIds.cropActions));
  }

  /**
   * Implementations store the handler and request a rebind; the click listeners need no change
   * because they read the field at click time.
   */
  public abstract void setHandler(final CropActionsHandler handler);
}
