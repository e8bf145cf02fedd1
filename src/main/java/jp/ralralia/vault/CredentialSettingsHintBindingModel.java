/*
 * Describes one hint row for an Epoxy list. Chained setters record availability, an image id, a
 * title id and a click listener, and setDataBindingVariables pushes them into the data-binding
 * variables of the credentialSettingsHint layout. equals and hashCode cover those four values, and
 * Epoxy's diffing relies on them to decide whether a row changed. The two-argument bind then
 * rewrites only the values that differ from the model last bound to the same view. The pre- and
 * post-bind hooks, together with addWithDebugValidation, let Epoxy report a model that changed
 * after it was added.
 */
package jp.ralralia.vault;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class CredentialSettingsHintBindingModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, CredentialSettingsHintModelBuilder {
  private boolean isAvailable;
  private int imageId;
  private int titleId;
  /**
   * Only whether this is null takes part in equals, hashCode and partial rebinds, so two different
   * non-null listeners count as equal.
   */
  private View.OnClickListener onClicked;

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // Compares the current state with the state Epoxy recorded when the model was added, and
    // reports the row's position if a setter ran in between.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so Epoxy's debug checks see a model already added to this controller;
    // they record the state the bind hooks later compare against.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    // The layout chosen here must declare every variable written in setDataBindingVariables, or
    // the full bind throws.
    return VaultLayoutIds.credentialSettingsHint;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CredentialSettingsHintBindingModel)) return false;
    // super.equals first compares Epoxy's own model state, such as id and layout, before the row
    // fields are checked.
    if (!super.equals(o)) return false;
    CredentialSettingsHintBindingModel that = (CredentialSettingsHintBindingModel) o;
    if (isAvailable != that.isAvailable) {
      return false;
    }
    if (imageId != that.imageId) {
      return false;
    }
    if (titleId != that.titleId) {
      return false;
    }
    return (onClicked == null) == (that.onClicked == null);
  }

  /**
   * Folds super.hashCode() and the four fields with multiplier 31. For super hash h, isAvailable
   * true, imageId 2, titleId 3 and no listener, the result is (((h*31^5+1)*31+2)*31+3)*31+0,
   * wrapping on int overflow. It must agree with equals, or the diffing misreads changes.
   */
  @Override
  public int hashCode() {
    // 28629151 == 31^5
    return (((super.hashCode() * 28629151 + (isAvailable ? 1 : 0)) * 31 + imageId) * 31 + titleId) * 31
        + (onClicked != null ? 1 : 0);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // Repeats the state check after binding, which catches a setter called while the view was
    // being bound.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Full bind: each value is set under its generated BR id. A false return from setVariable means
   * the layout lacks that variable, and the bind stops with IllegalStateException.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    if (!binding.setVariable(BR.isAvailable, isAvailable)) {
      throw new IllegalStateException("The attribute isAvailable was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.imageId, imageId)) {
      throw new IllegalStateException("The attribute imageId was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.titleId, titleId)) {
      throw new IllegalStateException("The attribute titleId was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.onClicked, onClicked)) {
      throw new IllegalStateException("The attribute onClicked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Partial bind for a reused view. When the previous model is another type, everything is set;
   * otherwise only differing values are written, and a false return from setVariable is ignored on
   * this path.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previouslyBoundModel) {
    if (!(previouslyBoundModel instanceof CredentialSettingsHintBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    CredentialSettingsHintBindingModel that = (CredentialSettingsHintBindingModel) previouslyBoundModel;
    if (isAvailable != that.isAvailable) {
      binding.setVariable(BR.isAvailable, isAvailable);
    }
    if (imageId != that.imageId) {
      binding.setVariable(BR.imageId, imageId);
    }
    if (titleId != that.titleId) {
      binding.setVariable(BR.titleId, titleId);
    }
    // Since listeners are compared only by null-ness, a new non-null listener replacing an old one
    // is not written on this path.
    if ((onClicked == null) != (that.onClicked == null)) {
      binding.setVariable(BR.onClicked, onClicked);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public String toString() {
    return "CredentialSettingsHintBindingModel_{"
        + "isAvailable=" + isAvailable
        + ", imageId=" + imageId
        + ", titleId=" + titleId
        + ", onClicked=" + onClicked
        + "}"
        + super.toString();
  }

  /**
   * Both id overloads narrow the return type so the chain stays typed as this model.
   */
  @Override
  public CredentialSettingsHintBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CredentialSettingsHintBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Each setter calls onMutation first so Epoxy can flag a change to an already-added model, then
   * stores the value and returns this for chaining.
   */
  @Override
  public CredentialSettingsHintBindingModel imageId(int imageId) {
    onMutation();
    this.imageId = imageId;
    return this;
  }

  @Override
  public CredentialSettingsHintBindingModel isAvailable(boolean isAvailable) {
    onMutation();
    this.isAvailable = isAvailable;
    return this;
  }

  @Override
  public CredentialSettingsHintBindingModel onClicked(View.OnClickListener onClicked) {
    onMutation();
    this.onClicked = onClicked;
    return this;
  }

  @Override
  public CredentialSettingsHintBindingModel titleId(int titleId) {
    onMutation();
    this.titleId = titleId;
    return this;
  }
}
