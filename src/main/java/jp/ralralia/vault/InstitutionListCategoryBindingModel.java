/*
 * Describes one institution-list category row for an Epoxy list, built through the
 * AccountModelBuilder setters. Those setters fill three strings and a click listener. equals and
 * hashCode define when Epoxy's diff sees the row as changed. The full bind writes all four values
 * to the institutionListCategory layout, and the partial bind writes only those that differ from
 * the model previously bound to the view. The bind hooks check that nothing changed after the
 * model was added to a controller.
 */
package jp.ralralia.vault;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class InstitutionListCategoryBindingModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, AccountModelBuilder {
  private String institutionType;
  private String title;
  private String description;
  /**
   * Compared only by null-ness in equals, hashCode and the partial bind, so replacing one listener
   * with another is not seen as a change.
   */
  private View.OnClickListener onClicked;

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // Fails with this message and the row position if a setter ran between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo; Epoxy's debug checks record the state the pre- and post-bind hooks
    // compare against.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return VaultLayoutIds.institutionListCategory;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof InstitutionListCategoryBindingModel)) return false;
    // Epoxy's own state, such as id and layout, is compared first through super.equals.
    if (!super.equals(o)) return false;
    InstitutionListCategoryBindingModel that = (InstitutionListCategoryBindingModel) o;
    // Each string uses a null-safe test: null matches only null, otherwise String.equals decides.
    if (institutionType != null ? !institutionType.equals(that.institutionType) : that.institutionType != null) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (description != null ? !description.equals(that.description) : that.description != null) {
      return false;
    }
    return (onClicked == null) == (that.onClicked == null);
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    result = (result + (institutionType != null ? institutionType.hashCode() : 0)) * 31;
    result = (result + (title != null ? title.hashCode() : 0)) * 31;
    result = (result + (description != null ? description.hashCode() : 0)) * 31;
    return result + (onClicked != null ? 1 : 0);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // A setter called during the bind itself is reported here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout has no variable with that BR id, which stops the
    // bind with IllegalStateException.
    if (!binding.setVariable(BR.institutionType, institutionType)) {
      throw new IllegalStateException("The attribute institutionType was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.title, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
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
    // Values from a different model type cannot be diffed, so the full bind runs instead.
    if (!(previouslyBoundModel instanceof InstitutionListCategoryBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    InstitutionListCategoryBindingModel that = (InstitutionListCategoryBindingModel) previouslyBoundModel;
    // The partial bind uses the same null-safe tests as equals and writes only the values that
    // changed; false returns are ignored here.
    if (institutionType != null ? !institutionType.equals(that.institutionType) : that.institutionType != null) {
      binding.setVariable(BR.institutionType, institutionType);
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      binding.setVariable(BR.title, title);
    }
    if (description != null ? !description.equals(that.description) : that.description != null) {
      binding.setVariable(BR.description, description);
    }
    // A new non-null listener replacing another is not written, because only null-ness is
    // compared.
    if ((onClicked == null) != (that.onClicked == null)) {
      binding.setVariable(BR.onClicked, onClicked);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public InstitutionListCategoryBindingModel subtitle(String description) {
    // subtitle writes the description field, which is bound to the layout's description variable.
    onMutation();
    this.description = description;
    return this;
  }

  @Override
  public String toString() {
    return "InstitutionListCategoryBindingModel_{"
        + "institutionType=" + institutionType
        + ", title=" + title
        + ", description=" + description
        + ", onClicked=" + onClicked
        + "}"
        + super.toString();
  }

  @Override
  public InstitutionListCategoryBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public InstitutionListCategoryBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public InstitutionListCategoryBindingModel currency(String institutionType) {
    // currency writes the institutionType field, so the value reaches the layout's institutionType
    // variable.
    onMutation();
    this.institutionType = institutionType;
    return this;
  }

  @Override
  public InstitutionListCategoryBindingModel onClicked(View.OnClickListener onClicked) {
    onMutation();
    this.onClicked = onClicked;
    return this;
  }

  @Override
  public InstitutionListCategoryBindingModel title(String title) {
    onMutation();
    this.title = title;
    return this;
  }
}
