/*
 * Carries the registration form's input into a LoginViewModel in one direction only. setViewModel
 * marks the binding dirty and requests a rebind, and that rebind attaches text watchers to both
 * fields and a listener to the check box; these write every change into the model. The model's
 * values are never written back to the views. The views are found by id in the constructor and
 * handed to the parent binding, which holds them along with the viewModel field.
 */
package app.databinding2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputLayout;

import app.lifecycle.BindingIds;
import app.lifecycle.LoginViewModel;
import jp.ralralia.ralralia.R;

/**
 * Binding of layout fragment_registration: the e-mail and password fields and the check box write
 * into the view model's email, password and termsAccepted as they change.
 */
public class RegistrationFragmentBinding extends CategoryItemBinding {
  /**
   * Set on the first rebind that has a model; later rebinds skip attaching, so the listeners keep
   * writing to that first model even after setViewModel supplies another.
   */
  private boolean listening;

  /**
   * True from setViewModel or invalidateAll until the next executeBindings runs;
   * hasPendingBindings reports it.
   */
  private boolean dirty;

  public RegistrationFragmentBinding(DataBindingComponent component, View root) {
    super(component, root, 0, (ImageView) root.findViewById(R.id.category_icon), (Guideline) root.findViewById(R.id.start_guideline),
        (TextView) root.findViewById(R.id.title_text), (TextInputLayout) root.findViewById(R.id.input_layout),
        (Guideline) root.findViewById(R.id.end_guideline), (FrameLayout) root.findViewById(R.id.frame_container),
        (ImageView) root.findViewById(R.id.image_view), (TextInputLayout) root.findViewById(R.id.text_input_layout),
        root.findViewById(R.id.divider), (Button) root.findViewById(R.id.action_button), (CheckBox) root.findViewById(R.id.check_box),
        (TextView) root.findViewById(R.id.subtitle_text), (ImageView) root.findViewById(R.id.icon_view));
    setRootTag(root);
  }

  @Override
  public void setViewModel(LoginViewModel viewModel) {
    this.viewModel = viewModel;
    dirty = true;
    notifyPropertyChanged(BindingIds.viewModel);
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    dirty = false;
    final LoginViewModel model = viewModel;
    // With no model yet, the flag stays false, so the rebind after a later setViewModel still
    // attaches the listeners.
    if (model == null || listening) {
      return;
    }
    listening = true;
    watch(inputLayout.getEditText(), model, true);
    watch(textInputLayout.getEditText(), model, false);
    checkBox.setOnCheckedChangeListener((button, checked) -> model.getTermsAccepted().setValue(checked));
    // Copies the box's present state into termsAccepted so the model matches it before any tap;
    // the text fields get no such copy and reach the model only when edited.
    model.getTermsAccepted().setValue(checkBox.isChecked());
  }

  private static void watch(EditText field, LoginViewModel model, boolean email) {
    field.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        (email ? model.getEmail() : model.getPassword()).setValue(s.toString());
      }
    });
  }

  @Override
  public void invalidateAll() {
    dirty = true;
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return dirty;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    if (variableId == BindingIds.viewModel) {
      setViewModel((LoginViewModel) value);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
