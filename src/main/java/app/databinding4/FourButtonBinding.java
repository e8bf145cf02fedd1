/*
 * Holds four buttons of a layout plus the enabled flag, which the concrete binding uses to drive
 * the second button's visibility.
 */
package app.databinding4;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

/**
 * The concrete class gives each button a tinted icon and applies the enabled flag.
 */
public abstract class FourButtonBinding extends ViewDataBinding {
  public final Button firstButton;

  public final Button secondButton;

  public final Button thirdButton;

  public final Button fourthButton;

  protected boolean mEnabled;

  protected FourButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, Button thirdButton, Button fourthButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
  }

  public abstract void setEnabled(boolean enabled);
}
