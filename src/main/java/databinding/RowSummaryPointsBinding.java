/*
 * Shows one point account from a single ContentModel: setData stores it and requests a rebind.
 * This binding has no dirty-bit word. Instead the overridden requestRebind raises the pending
 * flag, hasPendingBindings reports it, and executeBindings clears it and fills the name and
 * formatted balance when data is present.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.text.NumberFormat;

import jp.ralralia.ralralia.R;
import model.ContentModel;

/**
 * Binding of one point-card row (R.layout.row_summary_points): its data is the account, whose
 * name and balance it shows.
 */
public class RowSummaryPointsBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The name id takes slot 1 and the balance id slot 2; slot 0 is the root.
        sViewsWithIds.put(R.id.account_name, 1);
        sViewsWithIds.put(R.id.account_balance, 2);
    }

    @NonNull
    public final TextView accountName;

    @NonNull
    public final TextView accountBalance;

    @Nullable
    protected ContentModel mData;

    public RowSummaryPointsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RowSummaryPointsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        accountName = (TextView) bindings[1];
        accountBalance = (TextView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        // No invalidateAll is called here, so nothing is bound until setData or invalidateAll
        // requests a rebind.
        setRootTag(root);
    }

    public void setData(@Nullable ContentModel data) {
        mData = data;
        // Goes through the overridden requestRebind, which raises pending so the scheduled pass
        // actually binds.
        requestRebind();
    }

    @Nullable
    public ContentModel getData() {
        return mData;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    // Set by each setter's rebind request; without it executePendingBindings would never bind.
    private boolean pending;

    @Override
    protected void requestRebind() {
        pending = true;
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return pending;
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
        // Lowered first, so a setData during this pass raises it again and gets its own bind.
        pending = false;
        ContentModel data = mData;
        // With null data the views keep the texts from the last non-null data.
        if (data != null) {
            accountName.setText(data.getAccountName());
            // Formats with the default locale's number format, for example a balance of 12345
            // shows as 12,345 where the locale groups with commas.
            accountBalance.setText(NumberFormat.getNumberInstance().format(data.getAccountBalance()));
        }
    }
}
