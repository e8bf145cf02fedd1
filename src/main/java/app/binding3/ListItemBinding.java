/*
 * Declares the five views of a spending period row and the bindable listItem they display, and
 * leaves the setter to a subclass. inflate builds the row through the default binding component
 * and casts the result. Callers therefore get this type whatever concrete class the mapper creates
 * for LayoutIds.rowSummarySpending.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.spending.BudgetSpendingFragment;
import res.LayoutIds;

/**
 * Binding of one spending period row (row_summary_spending): its listItem gives the period's
 * title, date range and total, and the lock icon of a period without data. ReceiptDetailBindingImpl
 * is the concrete class the app's mapper creates.
 */
public abstract class ListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView detailText;

    /**
     * Written only by a subclass's setListItem. getListItem returns it as last set, and null
     * before any set.
     */
    @Bindable
    protected BudgetSpendingFragment.BudgetItem listItem;

    protected ListItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageOne,
            ImageView imageTwo, TextView titleText, TextView subtitleText, TextView detailText) {
        super(bindingComponent, root, localFieldCount);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    public abstract void setListItem(@Nullable BudgetSpendingFragment.BudgetItem listItem);

    @Nullable
    public BudgetSpendingFragment.BudgetItem getListItem() {
        return listItem;
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed through unchanged. With false and a non-null parent, the parent
        // only supplies layout parameters, as it does with LayoutInflater.
        return (ListItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.rowSummarySpending, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
