/*
 * Abstract data-binding base for the layout registered under LayoutIds.categoryFragment. It
 * exposes that layout's views as final public fields and keeps a LoginViewModel for
 * CategoryFragmentBindingImpl to bind. The static bind methods get the binding for an existing
 * view through ViewDataBinding, using the default component when none is given, and cast the
 * result to this type.
 */
package app.databinding2;

import app.lifecycle.LayoutIds;
import app.lifecycle.LoginViewModel;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class CategoryFragmentBinding extends ViewDataBinding {

  public final Button actionButton;

  public final ImageView categoryIcon;

  public final ImageView clearIcon;

  public final Button cancelButton;

  public final FrameLayout container;

  public final Guideline endGuideline;

  public final TextInputLayout nameInputLayout;

  public final TextInputLayout inputLayout;

  public final View divider;

  public final Button okButton;

  public final ImageView iconView;

  public final Guideline startGuideline;

  public final TextView titleText;

  protected LoginViewModel viewModel;

  /**
   * Parameters arrive in a different order from the field declarations, so a subclass must pass
   * the views in exactly this order. paramInt goes unchanged to ViewDataBinding; the subclass
   * passes 2, its number of observed LiveData slots.
   */
  protected CategoryFragmentBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView1, Guideline paramGuideline1, TextView paramTextView, TextInputLayout paramTextInputLayout1, Guideline paramGuideline2, Button paramButton1, FrameLayout paramFrameLayout, Button paramButton2, ImageView paramImageView2, TextInputLayout paramTextInputLayout2, View paramView1, Button paramButton3, ImageView paramImageView3) {
    super(paramObject, paramView, paramInt);
    this.categoryIcon = paramImageView1;
    this.startGuideline = paramGuideline1;
    this.titleText = paramTextView;
    this.inputLayout = paramTextInputLayout1;
    this.endGuideline = paramGuideline2;
    this.cancelButton = paramButton1;
    this.container = paramFrameLayout;
    this.okButton = paramButton2;
    this.clearIcon = paramImageView2;
    this.nameInputLayout = paramTextInputLayout2;
    this.divider = paramView1;
    this.actionButton = paramButton3;
    this.iconView = paramImageView3;
  }

  /**
   * The cast is unchecked, so the binding created for LayoutIds.categoryFragment must be a
   * CategoryFragmentBinding.
   */
  public static CategoryFragmentBinding bind(View paramView, Object paramObject) {
    return (CategoryFragmentBinding)bind(paramObject, paramView, LayoutIds.categoryFragment);
  }

  public static CategoryFragmentBinding bind(View paramView) {
    return bind(paramView, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Despite the name, nothing is inflated: this binds an existing view exactly as bind(View) does.
   */
  public static CategoryFragmentBinding inflate(View paramView) {
    return bind(paramView, DataBindingUtil.getDefaultComponent());
  }

  /**
   * CategoryFragmentBindingImpl stores the model, sets dirty bit 0x4 and requests a rebind.
   */
  public abstract void setViewModel(LoginViewModel paramLoginViewModel);
}
