/*
 * Finds two text views by id and passes them to the two-label base binding, which exposes them to
 * the screen. There are no variables, so invalidateAll only requests a rebind that
 * hasPendingBindings, always false, turns into nothing.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding4.TwoLabelLinearBinding;
import jp.ralralia.ralralia.R;

/**
 * Binding of one item of an institution's additional information
 * (R.layout.row_institution_additional_info): its body (labelOne) and its title (labelTwo). It
 * declares no variables: the screen sets the texts itself.
 */
public class RowInstitutionAdditionalInfoBinding extends TwoLabelLinearBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The body id takes slot 1 and the title slot 2, and the constructor passes them in that
        // order, so the body becomes the first label.
        sViewsWithIds.put(R.id.additional_info_body, 1);
        sViewsWithIds.put(R.id.additional_info_title, 2);
    }

    public RowInstitutionAdditionalInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the tagged root LinearLayout at 0 and the two id-mapped text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RowInstitutionAdditionalInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        // No invalidateAll follows, because there is nothing to bind.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so a rebind never reaches executeBindings.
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
