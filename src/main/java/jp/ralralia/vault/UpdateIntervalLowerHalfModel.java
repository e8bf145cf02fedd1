/*
 * Epoxy list-row model for a data-binding layout that takes four boolean flags and three
 * listeners. Field setters, each guarded by onMutation, fill the fields before addTo, which adds
 * the model and records its hash for the pre- and post-bind checks. A first bind writes all seven
 * variables in order, while a rebind over an earlier model of this class writes only those that
 * differ. equals and hashCode cover all seven fields, and the listeners only by null-ness.
 */
package jp.ralralia.vault;

import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class UpdateIntervalLowerHalfModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, UpdateIntervalLowerHalfModelBuilder {
    /**
     * The four flags are bound to layout variables of the same names and start false until set.
     */
    private boolean isAutoRun;
    private boolean isFrequencyConfigurable;
    private boolean isSelectedDaily;
    private boolean isSelectedManaged;
    /**
     * This listener and the two click listeners count only by whether they are null.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChanged;
    private View.OnClickListener onDailyClicked;
    private View.OnClickListener onManagedClicked;

    @Override
    public UpdateIntervalLowerHalfModel setOnCheckedChanged(CompoundButton.OnCheckedChangeListener onCheckedChanged) {
        onMutation();
        this.onCheckedChanged = onCheckedChanged;
        return this;
    }

    @Override
    public UpdateIntervalLowerHalfModel setOnDailyClicked(View.OnClickListener onDailyClicked) {
        onMutation();
        this.onDailyClicked = onDailyClicked;
        return this;
    }

    @Override
    public UpdateIntervalLowerHalfModel setOnManagedClicked(View.OnClickListener onManagedClicked) {
        onMutation();
        this.onManagedClicked = onManagedClicked;
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder model, int position) {
        handleAddedChanged(viewHolder, model, position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Follows super.addTo so the hash it records is taken once the model sits in the
        // controller; the bind checks compare against it.
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        return VaultLayoutIds.update_interval_lower_half;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof UpdateIntervalLowerHalfModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        UpdateIntervalLowerHalfModel updateIntervalLowerHalfModel = (UpdateIntervalLowerHalfModel) other;
        updateIntervalLowerHalfModel.getClass();
        return this.isSelectedDaily == updateIntervalLowerHalfModel.isSelectedDaily && this.isSelectedManaged == updateIntervalLowerHalfModel.isSelectedManaged && this.isAutoRun == updateIntervalLowerHalfModel.isAutoRun && this.isFrequencyConfigurable == updateIntervalLowerHalfModel.isFrequencyConfigurable && (this.onDailyClicked == null) == (updateIntervalLowerHalfModel.onDailyClicked == null) && (this.onManagedClicked == null) == (updateIntervalLowerHalfModel.onManagedClicked == null) && (this.onCheckedChanged == null) == (updateIntervalLowerHalfModel.onCheckedChanged == null);
    }

    @Override
    public int hashCode() {
        return (((((((((((((super.hashCode() * 28629151) + (this.isSelectedDaily ? 1 : 0)) * 31) + (this.isSelectedManaged ? 1 : 0)) * 31) + (this.isAutoRun ? 1 : 0)) * 31) + (this.isFrequencyConfigurable ? 1 : 0)) * 31) + (this.onDailyClicked != null ? 1 : 0)) * 31) + (this.onManagedClicked != null ? 1 : 0)) * 31) + (this.onCheckedChanged != null ? 1 : 0);
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder model, int position) {
        handleBindChanged(model, position);
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        if (!viewDataBinding.setVariable(BR.isSelectedDaily, this.isSelectedDaily)) {
            throw new IllegalStateException("The attribute isSelectedDaily was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } else if (!viewDataBinding.setVariable(BR.isSelectedManaged, this.isSelectedManaged)) {
            throw new IllegalStateException("The attribute isSelectedManaged was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } else if (!viewDataBinding.setVariable(BR.isAutoRun, this.isAutoRun)) {
            throw new IllegalStateException("The attribute isAutoRun was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } else if (!viewDataBinding.setVariable(BR.isFrequencyConfigurable, this.isFrequencyConfigurable)) {
            throw new IllegalStateException("The attribute isFrequencyConfigurable was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } else if (!viewDataBinding.setVariable(BR.onDailyClicked, this.onDailyClicked)) {
            throw new IllegalStateException("The attribute onDailyClicked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } else if (!viewDataBinding.setVariable(BR.onManagedClicked, this.onManagedClicked)) {
            throw new IllegalStateException("The attribute onManagedClicked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } else if (!viewDataBinding.setVariable(BR.onCheckedChanged, this.onCheckedChanged)) {
            throw new IllegalStateException("The attribute onCheckedChanged was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel<?> previous) {
        if (!(previous instanceof UpdateIntervalLowerHalfModel)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        UpdateIntervalLowerHalfModel updateIntervalLowerHalfModel = (UpdateIntervalLowerHalfModel) previous;
        boolean selectedDaily = this.isSelectedDaily;
        if (selectedDaily != updateIntervalLowerHalfModel.isSelectedDaily) {
            viewDataBinding.setVariable(BR.isSelectedDaily, selectedDaily);
        }
        boolean selectedManaged = this.isSelectedManaged;
        if (selectedManaged != updateIntervalLowerHalfModel.isSelectedManaged) {
            viewDataBinding.setVariable(BR.isSelectedManaged, selectedManaged);
        }
        boolean autoRun = this.isAutoRun;
        if (autoRun != updateIntervalLowerHalfModel.isAutoRun) {
            viewDataBinding.setVariable(BR.isAutoRun, autoRun);
        }
        boolean frequencyConfigurable = this.isFrequencyConfigurable;
        if (frequencyConfigurable != updateIntervalLowerHalfModel.isFrequencyConfigurable) {
            viewDataBinding.setVariable(BR.isFrequencyConfigurable, frequencyConfigurable);
        }
        View.OnClickListener onClickListener = this.onDailyClicked;
        if ((onClickListener == null) != (updateIntervalLowerHalfModel.onDailyClicked == null)) {
            viewDataBinding.setVariable(BR.onDailyClicked, onClickListener);
        }
        View.OnClickListener onClickListener2 = this.onManagedClicked;
        if ((onClickListener2 == null) != (updateIntervalLowerHalfModel.onManagedClicked == null)) {
            viewDataBinding.setVariable(BR.onManagedClicked, onClickListener2);
        }
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = this.onCheckedChanged;
        if ((onCheckedChangeListener == null) != (updateIntervalLowerHalfModel.onCheckedChanged == null)) {
            viewDataBinding.setVariable(BR.onCheckedChanged, onCheckedChangeListener);
        }
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    public void handleBindChanged(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Throws through Epoxy if the hash differs from the one recorded at addTo, naming the bind
        // call and the adapter position.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void handleAddedChanged(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Same check before binding, with a message naming the time between addTo and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public String toString() {
        return "UpdateIntervalLowerHalfBindingModel_{isSelectedDaily=" + this.isSelectedDaily + ", isSelectedManaged=" + this.isSelectedManaged + ", isAutoRun=" + this.isAutoRun + ", isFrequencyConfigurable=" + this.isFrequencyConfigurable + ", onDailyClicked=" + this.onDailyClicked + ", onManagedClicked=" + this.onManagedClicked + ", onCheckedChanged=" + this.onCheckedChanged + "}" + super.toString();
    }

    @Override
    public UpdateIntervalLowerHalfModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public UpdateIntervalLowerHalfModel setModelId(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public UpdateIntervalLowerHalfModel setAutoRun(boolean autoRun) {
        onMutation();
        this.isAutoRun = autoRun;
        return this;
    }

    @Override
    public UpdateIntervalLowerHalfModel setFrequencyConfigurable(boolean frequencyConfigurable) {
        onMutation();
        this.isFrequencyConfigurable = frequencyConfigurable;
        return this;
    }

    @Override
    public UpdateIntervalLowerHalfModel setSelectedDaily(boolean selectedDaily) {
        onMutation();
        this.isSelectedDaily = selectedDaily;
        return this;
    }

    @Override
    public UpdateIntervalLowerHalfModel setSelectedManaged(boolean selectedManaged) {
        onMutation();
        this.isSelectedManaged = selectedManaged;
        return this;
    }
}
