/*
 * Gives the expenses page typed access to fifteen views and two bindable variables. The views are
 * handed in once through the constructor and kept in final fields. The page state and callbacks
 * sit in protected fields, and only a subclass's setters can fill them. bind wraps a root that is
 * already inflated, so callers get this abstract type back and then call setSummary and
 * setCallbacks on it.
 */
package jp.ralralia.ralralia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.binding3.SelectionListBinding;
import expense.ExpenseCallbacks;
import expense.ExpenseTabState;

/**
 * Binding of the expenses page (R.layout.tab_summary_expenses): its views, the page's state and
 * the callbacks of its two actions. SelectionListBinding binds them.
 */
public abstract class TabSummaryExpensesBinding extends ViewDataBinding {
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final TextView primaryAction;
    @NonNull
    public final TextView itemCountText;
    @NonNull
    public final TextView selectedCountText;
    @NonNull
    public final FrameLayout listContainer;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final View footerSpacer;
    @NonNull
    public final TextView summaryTitle;
    @NonNull
    public final TextView summarySubtitle;
    @NonNull
    public final ImageView headerIcon;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final View divider;

    /**
     * Protected so that the subclass's setSummary can keep the page state here; it is null until a
     * value is set.
     */
    @Nullable
    protected ExpenseTabState summary;
    @Nullable
    protected ExpenseCallbacks callbacks;

    /**
     * localFieldCount goes straight to ViewDataBinding, which uses it to size its tracking of
     * observed fields; each view argument is stored exactly as passed.
     */
    protected TabSummaryExpensesBinding(Object bindingComponent, View root, int localFieldCount,
            Guideline guidelineStart, Guideline guidelineEnd, View topDivider, View bottomDivider,
            TextView primaryAction, TextView itemCountText, TextView selectedCountText,
            FrameLayout listContainer, RecyclerView listView, View footerSpacer, TextView summaryTitle,
            TextView summarySubtitle, ImageView headerIcon, TextView amountText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.primaryAction = primaryAction;
        this.itemCountText = itemCountText;
        this.selectedCountText = selectedCountText;
        this.listContainer = listContainer;
        this.listView = listView;
        this.footerSpacer = footerSpacer;
        this.summaryTitle = summaryTitle;
        this.summarySubtitle = summarySubtitle;
        this.headerIcon = headerIcon;
        this.amountText = amountText;
        this.divider = divider;
    }

    /**
     * Abstract here, so what the views show for a null summary depends on the concrete binding
     * that bind creates.
     */
    public abstract void setSummary(@Nullable ExpenseTabState summary);

    public abstract void setCallbacks(@Nullable ExpenseCallbacks callbacks);

    /**
     * Inflates nothing itself: the root must already hold the page's views. The component comes
     * from DataBindingUtil, so a default component set there reaches the new binding.
     */
    @NonNull
    public static TabSummaryExpensesBinding bind(@NonNull View root) {
        return new SelectionListBinding(DataBindingUtil.getDefaultComponent(), root);
    }
}
