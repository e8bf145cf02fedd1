package jp.ralralia.ralralia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.transaction.TransactionViewState;
import edit.EditDialogInterface;
import jp.ralralia.core.ui.CurrencyEditText;
import jp.ralralia.ralralia.R;

/**
 * Binding of fragment_cash_transaction, the transaction form: the amount field, the form's main
 * view and the attachment list, with the form's handlers, its state, the claim date label and the
 * memo hint as variables.
 */
public abstract class TransactionBinding extends ViewDataBinding {
    @NonNull
    public final CurrencyEditText amountInputField;
    @NonNull
    public final LinearLayout mainView;
    @NonNull
    public final RecyclerView recyclerView;

    @Nullable
    protected EditDialogInterface mBinder;
    protected boolean mIsReadOnly;
    @Nullable
    protected String mMemo;
    @Nullable
    protected TransactionViewState mViewState;
    @Nullable
    protected String mDate;

    protected TransactionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CurrencyEditText amountInputField
        , LinearLayout mainView
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountInputField = amountInputField;
        this.mainView = mainView;
        this.recyclerView = recyclerView;
    }

    public abstract void setBinder(@Nullable EditDialogInterface binder);

    @Nullable
    public EditDialogInterface getBinder() {
        return mBinder;
    }

    public abstract void setIsReadOnly(boolean isReadOnly);

    public boolean getIsReadOnly() {
        return mIsReadOnly;
    }

    public abstract void setMemo(@Nullable String memo);

    @Nullable
    public String getMemo() {
        return mMemo;
    }

    public abstract void setViewState(@Nullable TransactionViewState viewState);

    @Nullable
    public TransactionViewState getViewState() {
        return mViewState;
    }

    public abstract void setDate(@Nullable String date);

    @Nullable
    public String getDate() {
        return mDate;
    }

    @NonNull
    public static TransactionBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TransactionBinding bind(@NonNull View view, @Nullable Object component) {
        return (TransactionBinding) bind(component, view, R.layout.fragment_cash_transaction);
    }
}
