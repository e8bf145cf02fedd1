/*
 * Holds three buttons of a layout and the ButtonViewModel that receives their clicks. The concrete
 * class attaches the listeners and implements setViewModel.
 */
package app.databinding4;

import app.upload.ButtonViewModel;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeButtonBinding extends ViewDataBinding {
  public final Button firstButton;

  public final Button secondButton;

  public final Button thirdButton;

  protected ButtonViewModel mViewModel;

  protected ThreeButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, Button thirdButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }

  public abstract void setViewModel(ButtonViewModel viewModel);
}
