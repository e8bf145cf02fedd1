/*
 * List model for a limited-refresh notice banner that binds a description string and a link click
 * listener to the layout's description and onLinkClicked variables. Each setter passes through
 * onMutation. addTo registers the model for debug validation, and the hooks around binding throw
 * if its state changed after it was added. Rebinding over an earlier model of this class pushes
 * only what changed, and equals and hashCode let the list diff models by these two values.
 */
package jp.ralralia.vault;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class EabNoticeBannerLimitedRefreshBindingModel_ extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, EabNoticeBannerLimitedRefreshBindingModelBuilder {
  /**
   * May be null; equals, hashCode and the rebind path all handle null.
   */
  private String description;

  private View.OnClickListener onLinkClicked;

  @Override
  public void handlePreBind(EpoxyViewHolder modelBuilder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Runs before binding and throws if the state no longer matches what addWithDebugValidation
    // recorded.
    throwIfChangedBeforeBind(modelBuilder, (DataBindingEpoxyModel.DataBindingHolder) holder, position);
  }

  @Override
  public void addTo(EpoxyController visibilityState) {
    super.addTo(visibilityState);
    // Records the state as added so the pre-bind and post-bind checks have something to compare
    // against.
    addWithDebugValidation(visibilityState);
  }

  @Override
  public EabNoticeBannerLimitedRefreshBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EabNoticeBannerLimitedRefreshBindingModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public EabNoticeBannerLimitedRefreshBindingModel_ description(String description) {
    // Comes before the assignment so the base model can refuse changes it no longer allows.
    onMutation();
    this.description = description;
    return this;
  }

  @Override
  public EabNoticeBannerLimitedRefreshBindingModel_ onLinkClicked(
      View.OnClickListener onLinkClicked) {
    onMutation();
    this.onLinkClicked = onLinkClicked;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return VaultLayoutIds.eabNoticeBannerLimitedRefresh;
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
    // A false return means the layout lacks this variable; the exception stops the banner from
    // binding silently without its text or listener.
    if (!binding.setVariable(BR.description, description)) {
      throw new IllegalStateException("The attribute description was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.onLinkClicked, onLinkClicked)) {
      throw new IllegalStateException("The attribute onLinkClicked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // Partial updates need a previous model of the same class; anything else gets a full bind.
    if (!(previousModel instanceof EabNoticeBannerLimitedRefreshBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    EabNoticeBannerLimitedRefreshBindingModel_ that = (EabNoticeBannerLimitedRefreshBindingModel_) previousModel;
    if (description != null ? !description.equals(that.description) : that.description != null) {
      binding.setVariable(BR.description, description);
    }
    // Only a change between null and non-null rebinds the listener; swapping one non-null listener
    // for another keeps the one already bound.
    if ((onLinkClicked == null) != (that.onLinkClicked == null)) {
      binding.setVariable(BR.onLinkClicked, onLinkClicked);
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
    if (!(o instanceof EabNoticeBannerLimitedRefreshBindingModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    EabNoticeBannerLimitedRefreshBindingModel_ that = (EabNoticeBannerLimitedRefreshBindingModel_) o;
    if (description != null ? !description.equals(that.description) : that.description != null) {
      return false;
    }
    // Listener identity is ignored, so models that differ only in which non-null listener they
    // hold compare equal.
    return (onLinkClicked == null) == (that.onLinkClicked == null);
  }

  @Override
  public int hashCode() {
    // Example: super.hashCode() of 2, null description and no listener give (57258302 + 0) * 31 +
    // 0 = 1775007362; larger products overflow and wrap.
    int result = super.hashCode() * 28629151;
    return (result + (description != null ? description.hashCode() : 0)) * 31 + (onLinkClicked != null ? 1 : 0);
  }

  @Override
  public String toString() {
    return "EabNoticeBannerLimitedRefreshBindingModel_{"
        + "description="
        + description
        + ", onLinkClicked="
        + onLinkClicked
        + "}"
        + super.toString();
  }
}
