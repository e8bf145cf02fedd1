/*
 * Holds the two variables a transaction summary row binds, a transaction item and a detail flag;
 * AccountSummaryBindingImpl stores them and rebinds the row's views from them.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.account2.TransactionEntity;

public abstract class AccountSummaryBinding extends ViewDataBinding {
    protected TransactionEntity item;
    protected boolean showDetail;

    protected AccountSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setShowDetail(boolean showDetail);

    public abstract void setItem(TransactionEntity item);
}
