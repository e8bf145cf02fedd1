/*
 * Epoxy model for one account row, binding title, subtitle, amount, currency and a click listener
 * into a data-binding layout. Setters run onMutation before storing, addTo captures the model's
 * state, and the pre- and post-bind hooks compare hashCode with that capture. Equality and the
 * diffed bind compare the strings and amount by value but the listener only by presence. Replacing
 * one non-null listener with another therefore neither changes equality nor triggers a rebind.
 */
package jp.ralralia.vault;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;

public class RowAccountModel extends DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, RowModelBuilder {
    private String title;
    private String subtitle;
    /**
     * Primitive with default 0.0, compared through Double.compare rather than ==.
     */
    private double amount;
    /**
     * Written by text(String) and bound as the currency variable.
     */
    private String currency;
    private View.OnClickListener onClicked;
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, int position) {
        // Only the position is used, for the error message.
        throwIfChangedBeforeBind(holder, dataBindingHolder, position);
    }
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Placed after super.addTo so the captured state is the model's state as added.
        addWithDebugValidation(controller);
    }
    @Override
    protected int getDefaultLayout() {
        // This layout must declare all five variables bound below, or the full bind throws.
        return VaultLayoutIds.rowAccount;
    }
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RowAccountModel)) return false;
        if (!super.equals(o)) return false;
        RowAccountModel that = (RowAccountModel) o;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) return false;
        // Double.compare treats 0.0 and -0.0 as different and NaN as equal to NaN, unlike ==.
        if (Double.compare(that.amount, amount) != 0) return false;
        if (currency != null ? !currency.equals(that.currency) : that.currency != null) return false;
        // Listener equality is by presence only, matching the 1-or-0 term in hashCode.
        return (onClicked == null) == (that.onClicked == null);
    }
    @Override
    public int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        result = result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        // Folds the 64-bit pattern into an int, as Double.hashCode does. Example: 0.0 gives 0,
        // while -0.0 has only the sign bit set and gives Integer.MIN_VALUE, consistent with
        // Double.compare keeping them apart.
        result = 31 * result + (int) (Double.doubleToLongBits(amount) ^ (Double.doubleToLongBits(amount) >>> 32));
        result = 31 * result + (currency != null ? currency.hashCode() : 0);
        // Adds 1 for any listener and 0 for none, so swapping one listener for another never moves
        // the hash.
        result = 31 * result + (onClicked != null ? 1 : 0);
        return result;
    }
    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, int position) {
        throwIfChangedDuringBind(dataBindingHolder, position);
    }
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        if (!binding.setVariable(BindingIds.title, title)) {
            throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(BindingIds.subtitle, subtitle)) {
            throw new IllegalStateException("The attribute subtitle was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        // amount is boxed to a Double; a false return means the layout lacks that variable.
        if (!binding.setVariable(BindingIds.amount, amount)) {
            throw new IllegalStateException("The attribute amount was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(BindingIds.currency, currency)) {
            throw new IllegalStateException("The attribute currency was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(BindingIds.onClicked, onClicked)) {
            throw new IllegalStateException("The attribute onClicked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        if (!(previousModel instanceof RowAccountModel)) {
            // A previous model of another type offers nothing to diff against, so all five
            // variables are set.
            setDataBindingVariables(binding);
            return;
        }
        RowAccountModel that = (RowAccountModel) previousModel;
        if (title != null ? !title.equals(that.title) : that.title != null) {
            binding.setVariable(BindingIds.title, title);
        }
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) {
            binding.setVariable(BindingIds.subtitle, subtitle);
        }
        // Rebinds when amount changes, including a switch between 0.0 and -0.0.
        if (Double.compare(that.amount, amount) != 0) {
            binding.setVariable(BindingIds.amount, amount);
        }
        if (currency != null ? !currency.equals(that.currency) : that.currency != null) {
            binding.setVariable(BindingIds.currency, currency);
        }
        // setVariable's result is ignored on this diff path; a missing variable surfaces only in
        // the full bind.
        if ((onClicked == null) != (that.onClicked == null)) {
            binding.setVariable(BindingIds.onClicked, onClicked);
        }
    }
    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }
    @Override
    public RowAccountModel amount(double amount) {
        // onMutation precedes the write so any rejection by the base class leaves the old amount
        // in place.
        onMutation();
        this.amount = amount;
        return this;
    }
    @Override
    public RowAccountModel text(String currency) {
        onMutation();
        this.currency = currency;
        return this;
    }
    @Override
    public String toString() {
        // The listener prints through its own toString, which shows the instance even though
        // equality checks only presence.
        return "RowAccountBindingModel_{" +
                "title=" + title +
                ", subtitle=" + subtitle +
                ", amount=" + amount +
                ", currency=" + currency +
                ", onClicked=" + onClicked +
                "}" + super.toString();
    }
    public void throwIfChangedDuringBind(DataBindingEpoxyModel.DataBindingHolder holder, int position){
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }
    public void throwIfChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder boundModel, DataBindingEpoxyModel.DataBindingHolder holder, int position){
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
    @Override
    public RowAccountModel id(long id) {
        // Numeric id form; returns this model for chaining.
        super.id(id);
        return this;
    }
    @Override
    public RowAccountModel onClicked(View.OnClickListener onClicked) {
        onMutation();
        this.onClicked = onClicked;
        return this;
    }

    @Override
    public RowAccountModel subtitle(String subtitle) {
        onMutation();
        this.subtitle = subtitle;
        return this;
    }

    @Override
    public RowAccountModel title(String title) {
        onMutation();
        this.title = title;
        return this;
    }
}
