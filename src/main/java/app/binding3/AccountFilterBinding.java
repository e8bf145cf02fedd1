/*
 * Holds the account filter layout's list and count views and the bindable expense count, but
 * leaves it to a subclass to put the count on screen. bind casts the binding that the default
 * component builds for LayoutIds.accountFilter to this type, and AccountFilterBinding2 is the
 * subclass that writes the count.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

/**
 * The account filter page: the configured accounts' list and the count of the expenses they hold.
 */
public abstract class AccountFilterBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView countText;
    /**
     * Stays null until setTransactionCount runs; getTransactionCount returns it exactly as last
     * set.
     */
    @Bindable
    protected Integer mTransactionCount;

    protected AccountFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView countText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.countText = countText;
    }

    public abstract void setTransactionCount(@Nullable Integer TransactionCount);

    @Nullable
    public Integer getTransactionCount() {
        return mTransactionCount;
    }

    @NonNull
    public static AccountFilterBinding bind(@NonNull View view) {
        return (AccountFilterBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.accountFilter);
    }
}
