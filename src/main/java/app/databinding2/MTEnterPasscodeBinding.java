/*
 * Holds the lock screen's views, each looked up once by id from the root when the binding is
 * built. It has no variables and no observed fields, so every binding hook is empty or answers
 * false, and a rebind does no work.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.ralralia.onboarding.register.PasscodeKeyboard;
import jp.ralralia.onboarding.register.PasscodeLockLeavesView;
import jp.ralralia.ralralia.R;

/** Binding of layout layout_enter_passcode (the lock screen): its views; it binds no data. */
public class MTEnterPasscodeBinding extends ViewDataBinding {
  public final View container;

  public final TextView title;

  public final TextView information;

  public final PasscodeLockLeavesView passcodeLeaves;

  public final PasscodeKeyboard keyboard;

  public final View forgotPasscode;

  public final View biometricButton;

  public MTEnterPasscodeBinding(DataBindingComponent component, View root) {
    // Zero local fields means nothing is observed, which is why onFieldChange has nothing to
    // handle.
    super(component, root, 0);
    container = root.findViewById(R.id.container);
    title = root.findViewById(R.id.title);
    information = root.findViewById(R.id.information);
    passcodeLeaves = root.findViewById(R.id.passcode_leaves);
    keyboard = root.findViewById(R.id.keyboard);
    forgotPasscode = root.findViewById(R.id.forgot_passcode);
    biometricButton = root.findViewById(R.id.biometric_button);
    // Tags the root with this binding so the binding can be found again from the view.
    setRootTag(root);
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
    // Every variable id is refused, so a caller that sets one gets false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
