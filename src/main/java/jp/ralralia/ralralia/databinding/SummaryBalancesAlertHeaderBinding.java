/*
 * Gives typed access to the alert_message TextView of summary_balances_alert_header through
 * mapBindings, with no layout variables. setVariable refuses every id, executeBindings writes
 * nothing and hasPendingBindings reports no pending work, so callers set the message text directly
 * on the field.
 */
package jp.ralralia.ralralia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.ralralia.ralralia.R;

/** Binding of the alert row over a balance group's accounts (R.layout.summary_balances_alert_header). */
public class SummaryBalancesAlertHeaderBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.alert_message, 1);
    }

    @NonNull
    public final TextView message;

    public SummaryBalancesAlertHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 is the root LinearLayout and slot 1 is the message, as sViewsWithIds
        // maps it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private SummaryBalancesAlertHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        message = (TextView) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        // Schedules a pass whose executeBindings is empty, so invalidating changes no view.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
