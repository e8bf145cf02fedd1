/*
 * Finds a section header's line view and title text by id and passes them to the separator base
 * binding. Nothing is bound from variables, so invalidateAll's rebind stops at hasPendingBindings,
 * which is always false, and the list adapter fills the title directly.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding4.SeparatorBinding;
import jp.ralralia.ralralia.R;

/**
 * Binding of a section title in the vault list (R.layout.row_vault_section_header): its line and
 * its text. It declares no variables: the list adapter sets the text itself.
 */
public class RowVaultSectionHeaderBinding extends SeparatorBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The line takes slot 1 and the title slot 2, in the order the base constructor expects
        // them.
        sViewsWithIds.put(R.id.vault_section_line, 1);
        sViewsWithIds.put(R.id.vault_section_title, 2);
    }

    public RowVaultSectionHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root LinearLayout at 0, found by its layout tag, and the two id-mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RowVaultSectionHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so the empty executeBindings is never reached.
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
