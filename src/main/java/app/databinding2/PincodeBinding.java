/*
 * Holds the passcode registration screen's views, found by id in the constructor, and offers bind
 * to wrap a view that is already inflated. It binds no data, so its rebinding hooks do nothing and
 * report no pending work.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.lifecycle.LayoutIds;
import jp.ralralia.onboarding.register.PasscodeKeyboard;
import jp.ralralia.onboarding.register.PasscodeLockLeavesView;
import jp.ralralia.ralralia.R;

/** Binding of layout pincode (passcode registration): its views; it binds no data. */
public class PincodeBinding extends ViewDataBinding {
  public final TextView title;

  public final TextView information;

  public final PasscodeLockLeavesView leaves;

  public final PasscodeKeyboard keyboard;

  public final View biometricButton;

  public PincodeBinding(DataBindingComponent component, View root) {
    // Zero local fields, so no observable is tracked and onFieldChange never has a change to
    // apply.
    super(component, root, 0);
    title = root.findViewById(R.id.title);
    information = root.findViewById(R.id.information);
    leaves = root.findViewById(R.id.leaves);
    keyboard = root.findViewById(R.id.keyboard);
    biometricButton = root.findViewById(R.id.biometric_button);
    setRootTag(root);
  }

  /**
   * Binds through the default component with the pincode layout id; the cast throws
   * ClassCastException if that id is mapped to another binding class.
   */
  public static PincodeBinding bind(View view) {
    return (PincodeBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.pincode);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
