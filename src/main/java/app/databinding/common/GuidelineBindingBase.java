/*
 * Declares the four view fields shared by bindings of a layout framed by a top and a bottom
 * guideline. The constructor hands the component, root and local field count to ViewDataBinding,
 * then assigns each field once from the views the subclass resolved.
 */
package app.databinding.common;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuidelineBindingBase extends ViewDataBinding {
  public final Guideline topGuideline;

  public final View divider;

  public final Guideline bottomGuideline;

  public final TextView titleText;

  protected GuidelineBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline topGuideline, View divider, Guideline bottomGuideline, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topGuideline = topGuideline;
    this.divider = divider;
    this.bottomGuideline = bottomGuideline;
    this.titleText = titleText;
  }
}
