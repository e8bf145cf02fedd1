/*
 * Declares the balance summary screen's binding: public final references to its views, each set
 * once by the constructor, and four bindable inputs. The inputs are an account item and the
 * selected, loading and expanded flags. They are protected fields with abstract setters, which
 * BalanceSummaryBindingImpl implements by storing the value, marking it dirty and requesting a
 * rebind. Callers change inputs through the setters and reach views directly through the fields.
 * isSelected is the only getter.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import jp.ralralia.core.legacy.FontFitTextView;
import jp.ralralia.ralralia.view.summary.balances.AccountRow;

public abstract class BalanceSummaryBinding extends ViewDataBinding {

    /**
     * In BalanceSummaryBindingImpl, true shows labelText and hides the progress bar.
     */
    @Bindable
    protected boolean selected;

    /**
     * In BalanceSummaryBindingImpl, true shows valueText and hides the progress bar.
     */
    @Bindable
    protected boolean loading;

    /**
     * In BalanceSummaryBindingImpl, true shows the transactions list and hides the progress bar.
     */
    @Bindable
    protected boolean expanded;

    /**
     * Source of every account-driven text, color and visibility in BalanceSummaryBindingImpl. When
     * it is null, the container is hidden and all amounts are formatted as 0.0.
     */
    @Bindable
    protected AccountRow.AccountItem balance;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Barrier topBarrier;

    @NonNull
    public final Barrier bottomBarrier;

    @NonNull
    public final Guideline topGuideline;

    @NonNull
    public final TextView subtitleText;

    /**
     * Shows the account's current balance formatted in the account currency.
     */
    @NonNull
    public final FontFitTextView amountText;

    @NonNull
    public final ConstraintLayout summaryLayout;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final Guideline centerGuideline;

    /**
     * Visible only when the item's isJpyCreditCard() returns true.
     */
    @NonNull
    public final Group detailGroup;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageButton menuButton;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView totalText;

    /**
     * Its visibility follows expanded.
     */
    @NonNull
    public final RecyclerView transactions;

    @NonNull
    public final TextView noteText;

    /**
     * Shows the base-currency amount formatted with the item's guest currency.
     */
    @NonNull
    public final TextView percentText;

    /**
     * Parameters arrive in the order in which BalanceSummaryBindingImpl casts its binding slots.
     * The root and local field count go straight to ViewDataBinding.
     */
    protected BalanceSummaryBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, @NonNull final ConstraintLayout container, @NonNull final ImageButton closeButton, @NonNull final AppBarLayout appBar, @NonNull final TextView titleText, @NonNull final Barrier topBarrier, @NonNull final Barrier bottomBarrier, @NonNull final Guideline topGuideline, @NonNull final TextView subtitleText, @NonNull final FontFitTextView amountText, @NonNull final ConstraintLayout summaryLayout, @NonNull final TextView labelText, @NonNull final TextView valueText, @NonNull final Guideline centerGuideline, @NonNull final Group detailGroup, @NonNull final LinearLayout detailLayout, @NonNull final TextView nameText, @NonNull final TextView dateText, @NonNull final ImageView iconView, @NonNull final ImageButton menuButton, @NonNull final TextView statusText, @NonNull final Toolbar toolbar, @NonNull final TextView headerText, @NonNull final TextView totalText, @NonNull final RecyclerView transactions, @NonNull final TextView noteText, @NonNull final TextView percentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.closeButton = closeButton;
        this.appBar = appBar;
        this.titleText = titleText;
        this.topBarrier = topBarrier;
        this.bottomBarrier = bottomBarrier;
        this.topGuideline = topGuideline;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.summaryLayout = summaryLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.centerGuideline = centerGuideline;
        this.detailGroup = detailGroup;
        this.detailLayout = detailLayout;
        this.nameText = nameText;
        this.dateText = dateText;
        this.iconView = iconView;
        this.menuButton = menuButton;
        this.statusText = statusText;
        this.toolbar = toolbar;
        this.headerText = headerText;
        this.totalText = totalText;
        this.transactions = transactions;
        this.noteText = noteText;
        this.percentText = percentText;
    }

    public abstract void setSelected(boolean selected);

    public abstract void setLoading(boolean loading);

    public abstract void setExpanded(boolean expanded);

    public abstract void setBalance(AccountRow.AccountItem balance);

    /**
     * Returns the stored flag without taking the dirty-flag lock. The other three inputs have no
     * getters in this class.
     */
    public boolean isSelected() {
        return selected;
    }
}
