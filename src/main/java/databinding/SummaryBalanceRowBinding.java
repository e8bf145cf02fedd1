/*
 * Binds one balance row: the page model's colour resource, label resource and amount in its base
 * currency go to a colour mark and two text views. The public constructor finds the three views by
 * id through sViewsWithIds, and the private one casts them from the bindings array. setPageModel
 * or invalidateAll marks the row dirty and asks for a rebind, and executeBindings then copies the
 * model into the views. A single dirty boolean takes the place of per-variable flags, so each
 * rebind writes all three views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.adapters.TextBinder;
import jp.ralralia.ralralia.R;
import summary2.SummaryRow;

/**
 * Binding of a row of the classic balances page (R.layout.summary_balance_row): its pageModel
 * shows the group's colour mark, label and amount in the base currency.
 */
public class SummaryBalanceRowBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so mapBindings
     * needs 4 slots for these three ids.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.color_mark, 1);
        sViewsWithIds.put(R.id.label_text, 2);
        sViewsWithIds.put(R.id.amount_text, 3);
    }

    @NonNull
    public final View colorMark;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView amountText;

    @Nullable
    protected SummaryRow mPageModel;

    public SummaryBalanceRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SummaryBalanceRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        colorMark = (View) bindings[1];
        labelText = (TextView) bindings[2];
        amountText = (TextView) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @NonNull
    public static SummaryBalanceRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return new SummaryBalanceRowBinding(null, inflater.inflate(R.layout.summary_balance_row, root, attachToRoot));
    }

    public void setPageModel(@Nullable SummaryRow pageModel) {
        mPageModel = pageModel;
        mDirty = true;
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    // Set by each variable until the next frame binds them: the rebind runs only while it is set.
    private boolean mDirty = true;

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The model reaches this binding only through setPageModel; no variable id is accepted
        // here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the model is read, so a setPageModel that arrives during this pass sets
        // it again and gets its own rebind.
        mDirty = false;
        SummaryRow row = mPageModel;
        // With no model the views keep whatever they last showed.
        if (row == null) {
            return;
        }
        colorMark.setBackgroundResource(row.getColorRes());
        labelText.setText(row.getLabelRes());
        TextBinder.setCurrencyText(amountText, row.getAmount(), row.getBaseCurrency());
    }
}
