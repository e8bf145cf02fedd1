/*
 * Epoxy list-row model that binds a single flag, isFrequencyConfigurable, into its data-binding
 * layout. The flag is set through setFrequencyConfigurable before addTo, which adds the model and
 * records its hash. The bind hooks check that the hash is unchanged, and a rebind over an earlier
 * model of this class writes the flag only if it differs.
 */
package jp.ralralia.vault;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class UpdateIntervalUpperHalfModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, SimpleToggleModelBuilder {
    /**
     * Starts false; bound to the layout variable of the same name.
     */
    private boolean isFrequencyConfigurable;

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder model, int position) {
        handleAddedChanged(viewHolder, model, position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the hash after the model is added; the pre- and post-bind checks compare against
        // it.
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        // That layout must declare isFrequencyConfigurable or the full bind throws.
        return VaultLayoutIds.update_interval_upper_half;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof UpdateIntervalUpperHalfModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        UpdateIntervalUpperHalfModel updateIntervalUpperHalfModel = (UpdateIntervalUpperHalfModel) other;
        updateIntervalUpperHalfModel.getClass();
        return this.isFrequencyConfigurable == updateIntervalUpperHalfModel.isFrequencyConfigurable;
    }

    @Override
    public int hashCode() {
        return (super.hashCode() * 28629151) + (this.isFrequencyConfigurable ? 1 : 0);
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder model, int position) {
        handleBindChanged(model, position);
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        if (!viewDataBinding.setVariable(BR.isFrequencyConfigurable, this.isFrequencyConfigurable)) {
            throw new IllegalStateException("The attribute isFrequencyConfigurable was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel<?> previous) {
        if (!(previous instanceof UpdateIntervalUpperHalfModel)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        UpdateIntervalUpperHalfModel updateIntervalUpperHalfModel = (UpdateIntervalUpperHalfModel) previous;
        boolean frequencyConfigurable = this.isFrequencyConfigurable;
        if (frequencyConfigurable != updateIntervalUpperHalfModel.isFrequencyConfigurable) {
            viewDataBinding.setVariable(BR.isFrequencyConfigurable, frequencyConfigurable);
        }
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    public void handleBindChanged(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Throws through Epoxy if the hash changed during binding.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void handleAddedChanged(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public String toString() {
        return "UpdateIntervalUpperHalfBindingModel_{isFrequencyConfigurable=" + this.isFrequencyConfigurable + "}" + super.toString();
    }

    @Override
    public UpdateIntervalUpperHalfModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public UpdateIntervalUpperHalfModel setModelId(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public UpdateIntervalUpperHalfModel setFrequencyConfigurable(boolean frequencyConfigurable) {
        onMutation();
        this.isFrequencyConfigurable = frequencyConfigurable;
        return this;
    }
}
