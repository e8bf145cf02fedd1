package jp.ralralia.vault;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.s_2;

/**
 * List model with a single flag, bound to the layout variable isFrequencyConfigurable. There is no
 * listener, so equals and the rebind both depend on the flag alone.
 */
public class UpdateIntervalUpperHalfModel extends com.airbnb.epoxy.i_2 implements com.airbnb.epoxy.w_2, SimpleToggleModelBuilder {
    private boolean isFrequencyConfigurable;

    @Override
    public void D(com.airbnb.epoxy.v_2 viewHolder, Object model, int position) {
        handleAddedChanged(viewHolder, (com.airbnb.epoxy.i_2.a_2) model, position);
    }

    @Override
    public void G(com.airbnb.epoxy.n_2 controller) {
        super.G(controller);
        H(controller);
    }

    @Override
    protected int M() {
        return VaultLayoutIds.update_interval_upper_half;
    }

    @Override
    public void e0(Object model) {
        r0((com.airbnb.epoxy.i_2.a_2) model);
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

    /**
     * Example: with super hash 2 and the flag true, the result is 2 * 28629151 + 1 = 57258303. A
     * false flag gives 57258302.
     */
    @Override
    public int hashCode() {
        return (super.hashCode() * 28629151) + (this.isFrequencyConfigurable ? 1 : 0);
    }

    @Override
    public void k(Object model, int position) {
        handleBindChanged((com.airbnb.epoxy.i_2.a_2) model, position);
    }

    /**
     * Throws IllegalStateException when the layout declares no isFrequencyConfigurable variable.
     */
    @Override
    protected void o0(ViewDataBinding viewDataBinding) {
        if (!viewDataBinding.setVariable(BR.isFrequencyConfigurable, this.isFrequencyConfigurable)) {
            throw new IllegalStateException("The attribute isFrequencyConfigurable was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * Writes the flag only when it differs from the previous model's. A previous model of another
     * type triggers the full bind.
     */
    @Override
    protected void p0(ViewDataBinding viewDataBinding, s_2 previous) {
        if (!(previous instanceof UpdateIntervalUpperHalfModel)) {
            o0(viewDataBinding);
            return;
        }
        UpdateIntervalUpperHalfModel updateIntervalUpperHalfModel = (UpdateIntervalUpperHalfModel) previous;
        boolean frequencyConfigurable = this.isFrequencyConfigurable;
        if (frequencyConfigurable != updateIntervalUpperHalfModel.isFrequencyConfigurable) {
            viewDataBinding.setVariable(BR.isFrequencyConfigurable, frequencyConfigurable);
        }
    }

    @Override
    public void r0(com.airbnb.epoxy.i_2.a_2 holder) {
        super.r0(holder);
    }

    public void handleBindChanged(com.airbnb.epoxy.i_2.a_2 holder, int position) {
        f0("The model was changed during the bind call.", position);
    }

    public void handleAddedChanged(com.airbnb.epoxy.v_2 viewHolder, com.airbnb.epoxy.i_2.a_2 holder, int position) {
        f0("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public String toString() {
        return "UpdateIntervalUpperHalfBindingModel_{isFrequencyConfigurable=" + this.isFrequencyConfigurable + "}" + super.toString();
    }

    @Override
    public UpdateIntervalUpperHalfModel T(long id) {
        super.T(id);
        return this;
    }

    @Override
    public UpdateIntervalUpperHalfModel setModelId(CharSequence charSequence) {
        super.U(charSequence);
        return this;
    }

    /**
     * Calls Y() before assigning and returns this, like the setters of the other models.
     */
    @Override
    public UpdateIntervalUpperHalfModel setFrequencyConfigurable(boolean frequencyConfigurable) {
        Y();
        this.isFrequencyConfigurable = frequencyConfigurable;
        return this;
    }
}
