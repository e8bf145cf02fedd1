/*
 * Holds the welcome screen's two buttons and a proxy for its optional view stub, all found by id
 * in the constructor, and offers bind to wrap an inflated view with the welcome layout id. It
 * binds no data, so its hooks do nothing.
 */
package app.databinding2;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import app.lifecycle.LayoutIds;
import jp.ralralia.ralralia.R;

/** Binding of layout fragment_welcome: its two buttons and the optional stub; it binds no data. */
public class WelcomeFragmentBinding extends ViewDataBinding {
  public final Button signUpButton;

  public final Button loginButton;

  public final ViewStubProxy optionalStub;

  public WelcomeFragmentBinding(DataBindingComponent component, View root) {
    super(component, root, 0);
    signUpButton = root.findViewById(R.id.sign_up_button);
    loginButton = root.findViewById(R.id.login_button);
    // The proxy stands in for the stub, which leaves the hierarchy once inflated; setting the
    // containing binding ties the stub's later binding to this one.
    optionalStub = new ViewStubProxy((ViewStub) root.findViewById(R.id.optional_stub));
    optionalStub.setContainingBinding(this);
    setRootTag(root);
  }

  public static WelcomeFragmentBinding bind(View view) {
    // The cast throws ClassCastException if the welcome id maps to another binding class.
    return (WelcomeFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.welcome);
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
