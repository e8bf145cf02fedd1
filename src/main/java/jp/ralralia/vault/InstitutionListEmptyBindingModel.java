/*
 * Describes an institution-list row that shows only a message resource id, as an Epoxy model bound
 * to the institutionListEmpty layout. messageId(...) stores the id. equals and hashCode use it to
 * tell Epoxy's diff whether the row changed. The full bind requires the layout to declare
 * messageId, while the partial bind rewrites it only when it differs from the previously bound
 * model. The bind hooks check that the id was not changed after the model was added to a
 * controller.
 */
package jp.ralralia.vault;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class InstitutionListEmptyBindingModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, InstitutionListEmptyModelBuilder {
  /**
   * Defaults to 0 until messageId(...) is called, and 0 is passed to the layout unchanged.
   */
  private int messageId;

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Debug checks run after super.addTo and record the state that later bind hooks compare
    // against.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return VaultLayoutIds.institutionListEmpty;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof InstitutionListEmptyBindingModel)) return false;
    // super.equals covers Epoxy's own state, such as id and layout, so two models with equal
    // messageId but different ids are unequal.
    if (!super.equals(o)) return false;
    InstitutionListEmptyBindingModel that = (InstitutionListEmptyBindingModel) o;
    return messageId == that.messageId;
  }

  /**
   * With super hash 1 and messageId 5, the result is 1*31^5+5 = 28629156; larger values wrap on
   * int overflow.
   */
  @Override
  public int hashCode() {
    // 28629151 == 31^5
    return super.hashCode() * 28629151 + messageId;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Fails with IllegalStateException if the layout declares no messageId variable.
    if (!binding.setVariable(BR.messageId, messageId)) {
      throw new IllegalStateException("The attribute messageId was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previouslyBoundModel) {
    // A view last bound by a different model type gets the full bind, which includes the
    // missing-variable check.
    if (!(previouslyBoundModel instanceof InstitutionListEmptyBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    InstitutionListEmptyBindingModel that = (InstitutionListEmptyBindingModel) previouslyBoundModel;
    // Only a differing id is written; setVariable's return value is not checked on this path.
    if (messageId != that.messageId) {
      binding.setVariable(BR.messageId, messageId);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public String toString() {
    return "InstitutionListEmptyBindingModel_{"
        + "messageId=" + messageId
        + "}"
        + super.toString();
  }

  @Override
  public InstitutionListEmptyBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public InstitutionListEmptyBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public InstitutionListEmptyBindingModel messageId(int messageId) {
    onMutation();
    this.messageId = messageId;
    return this;
  }
}
