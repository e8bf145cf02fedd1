/*
 * Abstract data-binding base for the layout registered under LayoutIds.categoryItem. It exposes
 * that layout's views as final public fields and holds a LoginViewModel for a subclass to bind.
 * The static bind methods get the binding for an existing view through ViewDataBinding, using the
 * default component when none is passed, and cast the result to this type.
 */
package app.databinding2;

import app.lifecycle.LayoutIds;
import app.lifecycle.LoginViewModel;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class CategoryItemBinding extends ViewDataBinding {

  public final Button actionButton;

  public final CheckBox checkBox;

  public final ImageView categoryIcon;

  public final View divider;

  public final Guideline endGuideline;

  public final FrameLayout frameContainer;

  public final ImageView iconView;

  public final TextInputLayout inputLayout;

  public final ImageView imageView;

  public final TextInputLayout textInputLayout;

  public final Guideline startGuideline;

  public final TextView subtitleText;

  public final TextView titleText;

  protected LoginViewModel viewModel;

  /**
   * Views arrive in a different order from the field declarations, ending with actionButton,
   * checkBox, subtitleText and iconView, so a subclass must pass them in exactly this order.
   * paramInt goes unchanged to the ViewDataBinding constructor.
   */
  protected CategoryItemBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView1, Guideline paramGuideline1, TextView paramTextView1, TextInputLayout paramTextInputLayout1, Guideline paramGuideline2, FrameLayout paramFrameLayout, ImageView paramImageView2, TextInputLayout paramTextInputLayout2, View paramView1, Button paramButton, CheckBox paramCheckBox, TextView paramTextView2, ImageView paramImageView3) {
    super(paramObject, paramView, paramInt);
    this.categoryIcon = paramImageView1;
    this.startGuideline = paramGuideline1;
    this.titleText = paramTextView1;
    this.inputLayout = paramTextInputLayout1;
    this.endGuideline = paramGuideline2;
    this.frameContainer = paramFrameLayout;
    this.imageView = paramImageView2;
    this.textInputLayout = paramTextInputLayout2;
    this.divider = paramView1;
    this.actionButton = paramButton;
    this.checkBox = paramCheckBox;
    this.subtitleText = paramTextView2;
    this.iconView = paramImageView3;
  }

  /**
   * The cast is unchecked, so the binding created for LayoutIds.categoryItem must be a
   * CategoryItemBinding.
   */
  public static CategoryItemBinding bind(View paramView, Object paramObject) {
    return (CategoryItemBinding)bind(paramObject, paramView, LayoutIds.categoryItem);
  }

  public static CategoryItemBinding bind(View paramView) {
    return bind(paramView, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Nothing is inflated: this binds an already-inflated view, exactly as bind(View) does.
   */
  public static CategoryItemBinding inflate(View paramView) {
    return bind(paramView, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This is the only abstract hook, so each concrete binding decides how the model reaches the
   * views.
   */
  public abstract void setViewModel(LoginViewModel paramLoginViewModel);
}
