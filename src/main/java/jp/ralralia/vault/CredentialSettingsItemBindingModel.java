/*
 * Describes one credential-settings item row for an Epoxy list, much like the hint row but with an
 * extra description string. Chained setters fill five fields. equals and hashCode decide whether
 * Epoxy's diff treats the row as changed, the full bind writes every field to the
 * credentialSettingsItem layout, and the partial bind writes only the fields that differ from the
 * previously bound model. The bind hooks compare the model's state with the state recorded when it
 * was added, so setters must all run before addTo.
 */
package jp.ralralia.vault;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class CredentialSettingsItemBindingModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, CredentialSettingsItemModelBuilder {
  private boolean isAvailable;
  private int imageId;
  private int titleId;
  private String description;
  /**
   * Listener identity is ignored: equals, hashCode and the partial bind look only at whether it is
   * null.
   */
  private View.OnClickListener onClicked;

  @Override
  public CredentialSettingsItemBindingModel titleId(int titleId) {
    // onMutation runs before the store so Epoxy can detect a change to a model already added to a
    // controller.
    onMutation();
    this.titleId = titleId;
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Epoxy's debug checks run after super.addTo and record the state that handlePreBind and
    // handlePostBind later check.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return VaultLayoutIds.credentialSettingsItem;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CredentialSettingsItemBindingModel)) return false;
    // super.equals covers Epoxy's own state, such as id and layout, before the row fields are
    // compared.
    if (!super.equals(o)) return false;
    CredentialSettingsItemBindingModel that = (CredentialSettingsItemBindingModel) o;
    if (isAvailable != that.isAvailable) {
      return false;
    }
    if (imageId != that.imageId) {
      return false;
    }
    if (titleId != that.titleId) {
      return false;
    }
    // Null-safe comparison: null equals only null, so a description going from null to "a" makes
    // the models unequal.
    if (description != null ? !description.equals(that.description) : that.description != null) {
      return false;
    }
    return (onClicked == null) == (that.onClicked == null);
  }

  /**
   * Starts from super.hashCode() times 31^5, then folds isAvailable as 1 or 0, imageId and
   * titleId, each followed by a multiply by 31. The description hash (0 when null) and the
   * listener's presence bit are added last, with int overflow wrapping.
   */
  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int result = (((super.hashCode() * 28629151 + (isAvailable ? 1 : 0)) * 31 + imageId) * 31 + titleId) * 31;
    return (result + (description != null ? description.hashCode() : 0)) * 31 + (onClicked != null ? 1 : 0);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // A setter called during binding changes the recorded state and is reported here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Every variable is required in the layout: setVariable returning false ends the bind with
   * IllegalStateException naming the missing attribute.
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
    if (!binding.setVariable(BR.description, description)) {
      throw new IllegalStateException("The attribute description was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.onClicked, onClicked)) {
      throw new IllegalStateException("The attribute onClicked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previouslyBoundModel) {
    // A view last bound by another model type carries unrelated values, so every variable is set
    // again.
    if (!(previouslyBoundModel instanceof CredentialSettingsItemBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    CredentialSettingsItemBindingModel that = (CredentialSettingsItemBindingModel) previouslyBoundModel;
    if (isAvailable != that.isAvailable) {
      binding.setVariable(BR.isAvailable, isAvailable);
    }
    if (imageId != that.imageId) {
      binding.setVariable(BR.imageId, imageId);
    }
    if (titleId != that.titleId) {
      binding.setVariable(BR.titleId, titleId);
    }
    // The same null-safe test as equals, so a description changing from "a" to null is also
    // written.
    if (description != null ? !description.equals(that.description) : that.description != null) {
      binding.setVariable(BR.description, description);
    }
    // A swap between two non-null listeners is not written, because only a change in null-ness
    // counts.
    if ((onClicked == null) != (that.onClicked == null)) {
      binding.setVariable(BR.onClicked, onClicked);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public CredentialSettingsItemBindingModel description(String description) {
    onMutation();
    this.description = description;
    return this;
  }

  @Override
  public String toString() {
    return "CredentialSettingsItemBindingModel_{"
        + "isAvailable=" + isAvailable
        + ", imageId=" + imageId
        + ", titleId=" + titleId
        + ", description=" + description
        + ", onClicked=" + onClicked
        + "}"
        + super.toString();
  }

  /**
   * The id overloads return this model's own type so chained calls keep its setters.
   */
  @Override
  public CredentialSettingsItemBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CredentialSettingsItemBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CredentialSettingsItemBindingModel imageId(int imageId) {
    onMutation();
    this.imageId = imageId;
    return this;
  }

  @Override
  public CredentialSettingsItemBindingModel isAvailable(boolean isAvailable) {
    onMutation();
    this.isAvailable = isAvailable;
    return this;
  }

  @Override
  public CredentialSettingsItemBindingModel onClicked(View.OnClickListener onClicked) {
    onMutation();
    this.onClicked = onClicked;
    return this;
  }
}
