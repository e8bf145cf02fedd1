/*
 * Exposes the transaction form's nine views and five variables to fragment code through one
 * abstract binding type. Views are fixed at construction. Each variable has an abstract setter and
 * a plain getter that reads the protected field the setter fills. Both bind overloads attach to a
 * view that is already inflated. The one-argument form supplies DataBindingUtil's default
 * component. The two-argument form lets ViewDataBinding create the binding registered for
 * R.layout.fragment_cash_transaction and casts the result to this type.
 */
package jp.ralralia.ralralia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.transaction.TransactionViewState;
import edit.EditDialogInterface;
import jp.ralralia.core.ui.CurrencyEditText;
import jp.ralralia.ralralia.R;

/**
 * Binding of fragment_cash_transaction, the transaction form: the amount field, the sign, work-expense,
 * category, date and claim rows, the form's main view, the attachment list and the delete button,
 * with the form's handlers, its state, the claim date label and the memo hint as variables.
 */
public abstract class TransactionBinding extends ViewDataBinding {
    @NonNull
    public final CurrencyEditText amountInputField;
    @NonNull
    public final TextView categoryRow;
    @NonNull
    public final TextView claimRow;
    @NonNull
    public final TextView dateRow;
    @NonNull
    public final Button deleteButton;
    @NonNull
    public final CheckBox expenseSwitch;
    @NonNull
    public final LinearLayout mainView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView signRow;

    /**
     * Receives the form's row clicks and memo edits in TransactionBindingImpl; getBinder returns
     * it as last set, or null before any setBinder call.
     */
    @Nullable
    protected EditDialogInterface mBinder;
    /**
     * Starts false as a Java boolean, so getIsReadOnly reports an editable form until
     * setIsReadOnly runs.
     */
    protected boolean mIsReadOnly;
    /**
     * TransactionBindingImpl shows this text as the memo field's hint; the field's content comes
     * from the view state's description instead.
     */
    @Nullable
    protected String mMemo;
    @Nullable
    protected TransactionViewState mViewState;
    /**
     * Shown as the claim row's text in TransactionBindingImpl, while the date row formats the view
     * state's own date.
     */
    @Nullable
    protected String mDate;

    protected TransactionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CurrencyEditText amountInputField
        , TextView categoryRow
        , TextView claimRow
        , TextView dateRow
        , Button deleteButton
        , CheckBox expenseSwitch
        , LinearLayout mainView
        , RecyclerView recyclerView
        , TextView signRow
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountInputField = amountInputField;
        this.categoryRow = categoryRow;
        this.claimRow = claimRow;
        this.dateRow = dateRow;
        this.deleteButton = deleteButton;
        this.expenseSwitch = expenseSwitch;
        this.mainView = mainView;
        this.recyclerView = recyclerView;
        this.signRow = signRow;
    }

    /**
     * In TransactionBindingImpl each setter stores its value, sets its own dirty bit, notifies the
     * property change and requests a rebind. The views therefore update on the next binding pass,
     * not at once.
     */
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
        // Passes DataBindingUtil's default component, which may be null when the app has set none.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TransactionBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind picks the concrete class registered for
        // R.layout.fragment_cash_transaction, and the cast relies on that class extending
        // TransactionBinding.
        return (TransactionBinding) bind(component, view, R.layout.fragment_cash_transaction);
    }
}
