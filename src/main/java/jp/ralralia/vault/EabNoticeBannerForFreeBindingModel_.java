/*
 * List model for a notice banner that binds a title string and a click listener into the layout's
 * text and onButtonClicked data-binding variables. Setters record each change through onMutation.
 * addTo registers the model with debug validation, and the pre- and post-bind hooks throw if the
 * model's state changed after it was added. When rebinding over an earlier model of the same
 * class, only changed values are pushed, and equals and hashCode drive the list's diffing.
 */
package jp.ralralia.vault;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class EabNoticeBannerForFreeBindingModel_ extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, EabNoticeBannerForFreeBindingModelBuilder {
  /**
   * Set through title(); null is allowed and handled in equals, hashCode and rebinding.
   */
  private String text;

  private View.OnClickListener onButtonClicked;

  @Override
  public void handlePreBind(EpoxyViewHolder modelBuilder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    throwIfChangedBeforeBind(modelBuilder, (DataBindingEpoxyModel.DataBindingHolder) holder, position);
  }

  @Override
  public void addTo(EpoxyController visibilityState) {
    super.addTo(visibilityState);
    // Records the state at add time so the before-bind and during-bind checks can detect later
    // mutation.
    addWithDebugValidation(visibilityState);
  }

  @Override
  public EabNoticeBannerForFreeBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EabNoticeBannerForFreeBindingModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public EabNoticeBannerForFreeBindingModel_ title(String title) {
    // Called before the write so the base model can check that it may still be changed.
    onMutation();
    this.text = title;
    return this;
  }

  @Override
  public EabNoticeBannerForFreeBindingModel_ onCtaClicked(
      View.OnClickListener onCtaClicked) {
    onMutation();
    this.onButtonClicked = onCtaClicked;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return VaultLayoutIds.eabNoticeBannerForFree;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    throwIfChangedDuringBind((DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no such variable, so a layout missing
    // text or onButtonClicked fails fast here.
    if (!binding.setVariable(BR.text, text)) {
      throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.onButtonClicked, onButtonClicked)) {
      throw new IllegalStateException("The attribute onButtonClicked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A previous model of another class offers no values to compare, so every variable is bound.
    if (!(previousModel instanceof EabNoticeBannerForFreeBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    EabNoticeBannerForFreeBindingModel_ that = (EabNoticeBannerForFreeBindingModel_) previousModel;
    if (text != null ? !text.equals(that.text) : that.text != null) {
      binding.setVariable(BR.text, text);
    }
    // Listeners are compared by nullness only: replacing one non-null listener with another leaves
    // the binding's existing listener in place.
    if ((onButtonClicked == null) != (that.onButtonClicked == null)) {
      binding.setVariable(BR.onButtonClicked, onButtonClicked);
    }
  }

  public void throwIfChangedDuringBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void throwIfChangedBeforeBind(EpoxyViewHolder modelBuilder, DataBindingEpoxyModel.DataBindingHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof EabNoticeBannerForFreeBindingModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    EabNoticeBannerForFreeBindingModel_ that = (EabNoticeBannerForFreeBindingModel_) o;
    if (text != null ? !text.equals(that.text) : that.text != null) {
      return false;
    }
    // Matching the rebind logic, two models that differ only in which non-null listener they hold
    // are equal.
    return (onButtonClicked == null) == (that.onButtonClicked == null);
  }

  @Override
  public int hashCode() {
    // Example: with super.hashCode() of 1, null text and a listener set, (28629151 + 0) * 31 + 1 =
    // 887503682; larger values wrap in int arithmetic.
    int result = super.hashCode() * 28629151;
    return (result + (text != null ? text.hashCode() : 0)) * 31 + (onButtonClicked != null ? 1 : 0);
  }

  @Override
  public String toString() {
    return "EabNoticeBannerForFreeBindingModel_{"
        + "text="
        + text
        + ", onButtonClicked="
        + onButtonClicked
        + "}"
        + super.toString();
  }
}
