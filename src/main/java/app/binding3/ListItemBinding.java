package app.binding3;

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

import app.spending.BudgetSpendingFragment;
import app.ui.adapters.TextBinder;
import jp.ralralia.ralralia.R;

/**
 * Binding of one spending period row (R.layout.list_item): its listItem shows the period's title,
 * its dates and the total spent in the guest's currency; a locked period shows no total.
 */
public class ListItemBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.date_view, 2);
        sViewsWithIds.put(R.id.amount_view, 3);
    }

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final TextView amountView;

    @Nullable
    protected BudgetSpendingFragment.BudgetItem mListItem;

    public ListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        titleView = (TextView) bindings[1];
        dateView = (TextView) bindings[2];
        amountView = (TextView) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return new ListItemBinding(null, inflater.inflate(R.layout.list_item, root, attachToRoot));
    }

    public void setListItem(@Nullable BudgetSpendingFragment.BudgetItem listItem) {
        mListItem = listItem;
        requestRebind();
    }

    @Nullable
    public BudgetSpendingFragment.BudgetItem getListItem() {
        return mListItem;
    }

    @Override
    public void invalidateAll() {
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
        BudgetSpendingFragment.BudgetItem item = mListItem;
        if (item == null) {
            return;
        }
        titleView.setText(item.getTitle());
        dateView.setText(item.getAmountText().get());
        if (Boolean.TRUE.equals(item.getOverBudget().get())) {
            amountView.setText(null);
        } else {
            TextBinder.setCurrencyText(amountView, item.getTotal().get(), item.getCurrencyCode().get());
        }
    }
}
