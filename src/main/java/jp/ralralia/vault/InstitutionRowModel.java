package jp.ralralia.vault;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;

import app.account.store.ListItem;

/**
 * Data-binding row showing one institution item with a click listener.
 */
public class InstitutionRowModel extends DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, InstitutionRowBuilder {
    private ListItem.InstitutionItem institution;
    private View.OnClickListener onClicked;
    @Override
    public void D(com.airbnb.epoxy.EpoxyViewHolder holder, Object dataBindingHolder, int position) {
        throwIfChangedBeforeBind(holder, (DataBindingEpoxyModel.DataBindingHolder) dataBindingHolder, position);
    }
    @Override
    public void G(com.airbnb.epoxy.EpoxyController controller) {
        super.G(controller);
        H(controller);
    }
    @Override
    protected int M() {
        return VaultLayoutIds.rowInstitution;
    }
    @Override
    public void e0(Object dataBindingHolder) {
        r0((DataBindingEpoxyModel.DataBindingHolder) dataBindingHolder);
    }
    /**
     * Both fields are compared by presence only. Models holding different non-null institutions or
     * listeners are equal, so changing the institution alone is not seen as a change.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof InstitutionRowModel)) return false;
        if (!super.equals(o)) return false;
        InstitutionRowModel that = (InstitutionRowModel) o;
        if ((institution == null) != (that.institution == null)) return false;
        return (onClicked == null) == (that.onClicked == null);
    }
    /**
     * Each field adds only 1 or 0, matching equals, so the hash never depends on the institution's
     * contents.
     */
    @Override
    public int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        result = result + (institution != null ? 1 : 0);
        result = 31 * result + (onClicked != null ? 1 : 0);
        return result;
    }
    @Override
    public void k(Object dataBindingHolder, int position) {
        throwIfChangedDuringBind((DataBindingEpoxyModel.DataBindingHolder) dataBindingHolder, position);
    }
    /**
     * Full bind. Throws IllegalStateException when the layout lacks the institution or onClicked
     * variable.
     */
    @Override
    protected void o0(ViewDataBinding binding) {
        if (!binding.setVariable(BindingIds.institution, institution)) {
            throw new IllegalStateException("The attribute institution was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(BindingIds.onClicked, onClicked)) {
            throw new IllegalStateException("The attribute onClicked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }
    /**
     * Rebinds a field only when it flips between null and non-null. A different non-null
     * institution keeps the old one on screen. Other model types get a full bind.
     */
    @Override
    protected void p0(ViewDataBinding binding, EpoxyModel previousModel) {
        if (!(previousModel instanceof InstitutionRowModel)) {
            o0(binding);
            return;
        }
        InstitutionRowModel that = (InstitutionRowModel) previousModel;
        if ((institution == null) != (that.institution == null)) {
            binding.setVariable(BindingIds.institution, institution);
        }
        if ((onClicked == null) != (that.onClicked == null)) {
            binding.setVariable(BindingIds.onClicked, onClicked);
        }
    }
    @Override
    public void r0(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.r0(holder);
    }
    public void throwIfChangedDuringBind(DataBindingEpoxyModel.DataBindingHolder holder, int position){
        f0("The model was changed during the bind call.", position);
    }
    @Override
    public String toString() {
        return "RowInstitutionBindingModel_{" +
                "institution=" + institution +
                ", onClicked=" + onClicked +
                "}" + super.toString();
    }
    public void throwIfChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder boundModel, DataBindingEpoxyModel.DataBindingHolder holder, int position){
        f0("The model was changed between being added to the controller and being bound.", position);
    }
    @Override
    public InstitutionRowModel T(long id) {
        super.T(id);
        return this;
    }
    @Override
    public InstitutionRowModel institution(ListItem.InstitutionItem institution) {
        Y();
        this.institution = institution;
        return this;
    }
    @Override
    public InstitutionRowModel key(CharSequence key) {
        super.U(key);
        return this;
    }
    @Override
    public InstitutionRowModel onClicked(View.OnClickListener onClicked) {
        Y();
        this.onClicked = onClicked;
        return this;
    }
}
