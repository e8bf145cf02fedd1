/*
 * Epoxy list-row model that binds a text and a button click listener into its data-binding layout.
 * Setters fill the two fields before addTo, which adds the model and records its hash; the bind
 * hooks then check that the hash is unchanged. A first bind writes both variables, and a rebind
 * over another instance of this class writes only what differs.
 */
package jp.ralralia.vault;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class EabHeaderCtaModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, EabHeaderCtaModelBuilder {
    /**
     * Compared and rebound only by whether it is null.
     */
    private View.OnClickListener onButtonClicked;
    /**
     * Null allowed; null equals null.
     */
    private String text;

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder model, int position) {
        // Before binding, fails if the model was changed after addTo.
        handleAddedChanged(viewHolder, model, position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the hash once the model is in the controller; the validate calls compare against
        // it.
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        // The layout must declare the text and onButtonClicked variables.
        return VaultLayoutIds.eab_header_cta;
    }


    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof EabHeaderCtaModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        EabHeaderCtaModel eabHeaderCtaModel = (EabHeaderCtaModel) other;
        eabHeaderCtaModel.getClass();
        String value = this.text;
        if (value == null ? eabHeaderCtaModel.text != null : !value.equals(eabHeaderCtaModel.text)) {
            return false;
        }
        return (this.onButtonClicked == null) == (eabHeaderCtaModel.onButtonClicked == null);
    }

    @Override
    public int hashCode() {
        // Base hash times 28629151, plus the text hash or 0, times 31, plus 1 if a listener is
        // set. Base hash 0, text null, listener set: (0+0)*31+1 = 1; without the listener, 0.
        int hashCode = super.hashCode() * 28629151;
        String value = this.text;
        return ((hashCode + (value != null ? value.hashCode() : 0)) * 31) + (this.onButtonClicked != null ? 1 : 0);
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder model, int position) {
        handleBindChanged(model, position);
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        if (!viewDataBinding.setVariable(BR.text, this.text)) {
            throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } else if (!viewDataBinding.setVariable(BR.onButtonClicked, this.onButtonClicked)) {
            throw new IllegalStateException("The attribute onButtonClicked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel<?> previous) {
        if (!(previous instanceof EabHeaderCtaModel)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        EabHeaderCtaModel eabHeaderCtaModel = (EabHeaderCtaModel) previous;
        String value = this.text;
        if (value == null ? eabHeaderCtaModel.text != null : !value.equals(eabHeaderCtaModel.text)) {
            viewDataBinding.setVariable(BR.text, this.text);
        }
        View.OnClickListener onClickListener = this.onButtonClicked;
        if ((onClickListener == null) != (eabHeaderCtaModel.onButtonClicked == null)) {
            viewDataBinding.setVariable(BR.onButtonClicked, onClickListener);
        }
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    public void handleBindChanged(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Throws through Epoxy if the hash changed during the bind call.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void handleAddedChanged(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public String toString() {
        return "EabHeaderCtaBindingModel_{text=" + this.text + ", onButtonClicked=" + this.onButtonClicked + "}" + super.toString();
    }

    @Override
    public EabHeaderCtaModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EabHeaderCtaModel setModelId(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public EabHeaderCtaModel setOnButtonClicked(View.OnClickListener onClickListener) {
        // Throws once the model has been added to a controller; setText behaves the same way.
        onMutation();
        this.onButtonClicked = onClickListener;
        return this;
    }

    @Override
    public EabHeaderCtaModel setText(String text) {
        onMutation();
        this.text = text;
        return this;
    }
}
