/*
 * Epoxy model for one institution row backed by a data-binding layout. Setters call onMutation
 * before storing a value, and addTo registers the model and captures its state. The pre- and
 * post-bind hooks compare the current hashCode with that capture, so changes made after adding or
 * during binding are rejected. Binding sets both layout variables, or, given a previous model of
 * the same type, only those that differ.
 */
package jp.ralralia.vault;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;

import app.account.store.ListItem;

import java.util.Objects;

public class InstitutionRowModel extends DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, InstitutionRowBuilder {
    private ListItem.InstitutionItem institution;
    private View.OnClickListener onClicked;
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, int position) {
        // Only the position reaches the check, for its error message; the holders are unused.
        throwIfChangedBeforeBind(holder, dataBindingHolder, position);
    }
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo so the captured state belongs to the model as added to this
        // controller.
        addWithDebugValidation(controller);
    }
    @Override
    protected int getDefaultLayout() {
        // The layout must declare institution and onClicked variables, otherwise the full bind
        // throws.
        return VaultLayoutIds.rowInstitution;
    }
    /**
     * The institution is compared by value and the listener by presence only, so models holding
     * different non-null listeners are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof InstitutionRowModel)) return false;
        if (!super.equals(o)) return false;
        InstitutionRowModel that = (InstitutionRowModel) o;
        if (!Objects.equals(institution, that.institution)) return false;
        return (onClicked == null) == (that.onClicked == null);
    }
    /**
     * The institution adds its own hash and the listener only 1 or 0, matching equals.
     */
    @Override
    public int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        // Example: with super.hashCode() = 1, institution hash h and a listener set, the result is
        // 31 * (28629151 + h) + 1, wrapping on int overflow.
        result = result + Objects.hashCode(institution);
        result = 31 * result + (onClicked != null ? 1 : 0);
        return result;
    }
    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, int position) {
        throwIfChangedDuringBind(dataBindingHolder, position);
    }
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // setVariable returns false when the layout lacks a variable with that id, so a layout
        // mismatch fails here at bind time.
        if (!binding.setVariable(BindingIds.institution, institution)) {
            throw new IllegalStateException("The attribute institution was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(BindingIds.onClicked, onClicked)) {
            throw new IllegalStateException("The attribute onClicked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }
    /**
     * Rebinds the institution when it differs and the listener only when it flips between null and
     * non-null. Other model types get a full bind.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        if (!(previousModel instanceof InstitutionRowModel)) {
            setDataBindingVariables(binding);
            return;
        }
        InstitutionRowModel that = (InstitutionRowModel) previousModel;
        // The diff path ignores setVariable's result; a missing variable is reported only by the
        // full bind.
        if (!Objects.equals(institution, that.institution)) {
            binding.setVariable(BindingIds.institution, institution);
        }
        if ((onClicked == null) != (that.onClicked == null)) {
            binding.setVariable(BindingIds.onClicked, onClicked);
        }
    }
    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }
    public void throwIfChangedDuringBind(DataBindingEpoxyModel.DataBindingHolder holder, int position){
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }
    @Override
    public String toString() {
        // The listener prints through its own toString, so the text shows which instance is set
        // even though equality checks only its presence.
        return "RowInstitutionBindingModel_{" +
                "institution=" + institution +
                ", onClicked=" + onClicked +
                "}" + super.toString();
    }
    public void throwIfChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder boundModel, DataBindingEpoxyModel.DataBindingHolder holder, int position){
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
    @Override
    public InstitutionRowModel id(long id) {
        super.id(id);
        return this;
    }
    @Override
    public InstitutionRowModel institution(ListItem.InstitutionItem institution) {
        // onMutation runs before the write, so any rejection from the base class happens while the
        // old value is still in place.
        onMutation();
        this.institution = institution;
        return this;
    }
    @Override
    public InstitutionRowModel key(CharSequence key) {
        // Sends the key to the base CharSequence id overload; like id(long), it returns this model
        // for chaining.
        super.id(key);
        return this;
    }
    @Override
    public InstitutionRowModel onClicked(View.OnClickListener onClicked) {
        onMutation();
        this.onClicked = onClicked;
        return this;
    }
}
