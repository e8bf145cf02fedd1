/*
 * Epoxy model for one recent-access row, binding a status string and a date into a data-binding
 * layout. Setters pass through onMutation, addTo captures the model's state, and the bind hooks
 * compare hashCode against that capture. Equality, hashing and the diffed bind all compare both
 * fields null-safely by value.
 */
package jp.ralralia.vault;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;

import java.util.Date;

public class RecentAccessRowModel extends DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, RecentAccessRowBuilder {
    private String status;
    /**
     * Stored by reference, and java.util.Date is mutable, so changing the same instance after
     * adding the model alters hashCode and trips the bind-time check.
     */
    private Date date;
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, int position) {
        // The holders go unused; the position only labels the error.
        throwIfChangedBeforeBind(holder, dataBindingHolder, position);
    }
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Follows super.addTo so state is captured for the model as added.
        addWithDebugValidation(controller);
    }
    @Override
    protected int getDefaultLayout() {
        return VaultLayoutIds.rowRecentAccess;
    }
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RecentAccessRowModel)) return false;
        if (!super.equals(o)) return false;
        RecentAccessRowModel that = (RecentAccessRowModel) o;
        // Null-safe: two null statuses match, while a null and a non-null never do.
        if (status != null ? !status.equals(that.status) : that.status != null) return false;
        return date != null ? date.equals(that.date) : that.date == null;
    }
    @Override
    public int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        result = result + (status != null ? status.hashCode() : 0);
        // Example: with both fields null the result is super.hashCode() * 28629151 * 31, wrapping
        // on overflow.
        result = 31 * result + (date != null ? date.hashCode() : 0);
        return result;
    }
    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, int position) {
        throwIfChangedDuringBind(dataBindingHolder, position);
    }
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // A false return means the layout has no variable with this id, reported as
        // IllegalStateException.
        if (!binding.setVariable(BindingIds.status, status)) {
            throw new IllegalStateException("The attribute status was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(BindingIds.date, date)) {
            throw new IllegalStateException("The attribute date was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        if (!(previousModel instanceof RecentAccessRowModel)) {
            // Nothing can be diffed against another model type, so both variables are set.
            setDataBindingVariables(binding);
            return;
        }
        RecentAccessRowModel that = (RecentAccessRowModel) previousModel;
        // Rebinds only on a value change; setVariable's result is not checked on this path.
        if (status != null ? !status.equals(that.status) : that.status != null) {
            binding.setVariable(BindingIds.status, status);
        }
        if (date != null ? !date.equals(that.date) : that.date != null) {
            binding.setVariable(BindingIds.date, date);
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
        return "RowRecentAccessBindingModel_{" +
                "status=" + status +
                ", date=" + date +
                "}" + super.toString();
    }
    public void throwIfChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder boundModel, DataBindingEpoxyModel.DataBindingHolder holder, int position){
        // Shares validateStateHasNotChangedSinceAdded with the during-bind check and differs only
        // in its message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
    @Override
    public RecentAccessRowModel id(long id) {
        super.id(id);
        return this;
    }
    @Override
    public RecentAccessRowModel key(CharSequence key) {
        // Goes to the base CharSequence id overload and returns this model for chaining.
        super.id(key);
        return this;
    }
    @Override
    public RecentAccessRowModel status(String status) {
        // Called before the assignment so a rejected mutation leaves the stored value untouched.
        onMutation();
        this.status = status;
        return this;
    }
    @Override
    public RecentAccessRowModel date(Date date) {
        onMutation();
        this.date = date;
        return this;
    }
}
