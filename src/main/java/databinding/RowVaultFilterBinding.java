/*
 * Looks up a filter row's icon, name and count views by id and passes them to the icon-label base
 * binding. The row binds no variables, so invalidateAll's rebind request is answered by
 * hasPendingBindings returning false and the empty executeBindings never runs.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding4.IconLabelBinding;
import jp.ralralia.ralralia.R;

/**
 * Binding of one filter of the vault list (R.layout.row_vault_filter): its icon, its name and its
 * count. It declares no variables: the filter adapter sets the views itself.
 */
public class RowVaultFilterBinding extends IconLabelBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Icon, name and count take slots 1 to 3, matching the order of the base constructor's
        // view arguments.
        sViewsWithIds.put(R.id.vault_filter_icon, 1);
        sViewsWithIds.put(R.id.vault_filter_name, 2);
        sViewsWithIds.put(R.id.vault_filter_count, 3);
    }

    public RowVaultFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the tagged root LinearLayout at 0 and the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private RowVaultFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false: there is nothing to bind, so the pass returns early.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
