/*
 * Epoxy list-row model whose data-binding layout shows an availability flag, two strings and a
 * click listener. Chainable setters fill the fields; addTo then puts the model in a controller and
 * records its hash, and the pre- and post-bind hooks verify the hash is unchanged. A first bind
 * writes every field into the layout, while a rebind over a model of the same class writes only
 * the changed ones. equals and hashCode cover the same fields and look at the listener only for
 * null.
 */
package jp.ralralia.vault;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class CredentialSettingsRefreshItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, CredentialSettingsRefreshItemModelBuilder {
    /**
     * Bound to the layout variable isAvailable; written by isEnabled.
     */
    private boolean isAvailable;
    /**
     * Written by title and bound to description; null is allowed and counts as a value of its own
     * in equals and hashCode.
     */
    private String description;
    /**
     * Written by institutionType and bound to nextRefresh; null is handled the same way.
     */
    private String nextRefresh;
    /**
     * Only whether it is null affects equals, hashCode and the partial rebind.
     */
    private View.OnClickListener onClicked;

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder object, int n) {
        handleAddedChanged(viewHolder, object, n);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Must follow super.addTo: it records this model's hash at the moment of adding, and the
        // validate calls compare against that hash later.
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        return VaultLayoutIds.credential_settings_refresh_item;
    }


    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof CredentialSettingsRefreshItemModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        Object model = (CredentialSettingsRefreshItemModel) object;
        model.getClass();
        if (this.isAvailable != ((CredentialSettingsRefreshItemModel) model).isAvailable) {
            return false;
        }
        object = this.description;
        if (object != null ? !((String) object).equals(((CredentialSettingsRefreshItemModel) model).description) : ((CredentialSettingsRefreshItemModel) model).description != null) {
            return false;
        }
        object = this.nextRefresh;
        if (object != null ? !((String) object).equals(((CredentialSettingsRefreshItemModel) model).nextRefresh) : ((CredentialSettingsRefreshItemModel) model).nextRefresh != null) {
            return false;
        }
        object = this.onClicked;
        int n = object == null ? 1 : 0;
        if (n != (((CredentialSettingsRefreshItemModel) model).onClicked == null ? 1 : 0)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int n = (super.hashCode() * 28629151 + (this.isAvailable ? 1 : 0)) * 31;
        Object object = this.description;
        int n2 = 0;
        int n3 = object != null ? object.hashCode() : 0;
        n = (n + n3) * 31;
        object = this.nextRefresh;
        n3 = object != null ? object.hashCode() : n2;
        n += n3;
        object = this.onClicked;
        n2 = object != null ? 1 : 0;
        return n * 31 + n2;
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int n) {
        handleBindChanged(object, n);
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        if (viewDataBinding.setVariable(BR.isAvailable, this.isAvailable)) {
            if (viewDataBinding.setVariable(BR.description, this.description)) {
                if (viewDataBinding.setVariable(BR.nextRefresh, this.nextRefresh)) {
                    if (!viewDataBinding.setVariable(BR.onClicked, this.onClicked)) {
                        throw new IllegalStateException("The attribute onClicked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
                    }
                    return;
                }
                throw new IllegalStateException("The attribute nextRefresh was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
            }
            throw new IllegalStateException("The attribute description was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        throw new IllegalStateException("The attribute isAvailable was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel<?> object) {
        if (!(object instanceof CredentialSettingsRefreshItemModel)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        object = (CredentialSettingsRefreshItemModel) object;
        boolean available = this.isAvailable;
        if (available != ((CredentialSettingsRefreshItemModel) object).isAvailable) {
            viewDataBinding.setVariable(BR.isAvailable, available);
        }
        String text = this.description;
        if (text != null ? !text.equals(((CredentialSettingsRefreshItemModel) object).description) : ((CredentialSettingsRefreshItemModel) object).description != null) {
            viewDataBinding.setVariable(BR.description, this.description);
        }
        text = this.nextRefresh;
        if (text != null ? !text.equals(((CredentialSettingsRefreshItemModel) object).nextRefresh) : ((CredentialSettingsRefreshItemModel) object).nextRefresh != null) {
            viewDataBinding.setVariable(BR.nextRefresh, this.nextRefresh);
        }
        View.OnClickListener onClickListener = this.onClicked;
        int n = onClickListener == null ? 1 : 0;
        // Pushed only when the listener goes from null to set or back.
        if (n != (((CredentialSettingsRefreshItemModel) object).onClicked == null ? 1 : 0)) {
            viewDataBinding.setVariable(BR.onClicked, onClickListener);
        }
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public CredentialSettingsRefreshItemModel title(String text) {
        this.onMutation();
        this.description = text;
        return this;
    }

    /**
     * Throws through Epoxy if the hash no longer matches the one recorded at addTo; n is the
     * adapter position reported in the error.
     */
    public void handleBindChanged(DataBindingEpoxyModel.DataBindingHolder holder, int n) {
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", n);
    }

    @Override
    public String toString() {
        return "CredentialSettingsRefreshItemBindingModel_{isAvailable=" + this.isAvailable + ", description=" + this.description + ", nextRefresh=" + this.nextRefresh + ", onClicked=" + this.onClicked + "}" + super.toString();
    }

    public void handleAddedChanged(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int n) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", n);
    }

    @Override
    public CredentialSettingsRefreshItemModel id(long l) {
        super.id(l);
        return this;
    }

    @Override
    public CredentialSettingsRefreshItemModel key(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public CredentialSettingsRefreshItemModel isEnabled(boolean available) {
        this.onMutation();
        this.isAvailable = available;
        return this;
    }

    @Override
    public CredentialSettingsRefreshItemModel institutionType(String text) {
        this.onMutation();
        this.nextRefresh = text;
        return this;
    }

    @Override
    public CredentialSettingsRefreshItemModel onClicked(View.OnClickListener onClickListener) {
        this.onMutation();
        this.onClicked = onClickListener;
        return this;
    }
}
