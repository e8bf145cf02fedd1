package jp.ralralia.ralralia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.OnClickCallback;
import app.transaction.TransactionViewState;
import app.ui.adapters.TextBinder;
import edit.EditDialogInterface;
import jp.ralralia.core.ui.CurrencyEditText;
import jp.ralralia.ralralia.R;

/**
 * Binding of fragment_cash_transaction, built by the app module's mapper: the amount field shows the
 * state's amount in its currency, the memo field its description (edits go to the binder's
 * onMemoChanged), the sign row (cash only) the state's label, the work-expense switch, category and
 * date rows the state's, the claim row the date variable; the rows call the binder's handlers. The
 * memo and rows take input unless the form is read-only, the amount only for cash; the delete button
 * shows for a stored cash transaction.
 */
public class TransactionBindingImpl extends TransactionBinding implements OnClickCallback.Listener {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    @NonNull
    private final EditText memoInput;
    private long mDirtyFlags = -1L;
    private final View.OnClickListener signClick = new OnClickCallback(this, 1);
    private final View.OnClickListener expenseClick = new OnClickCallback(this, 2);
    private final View.OnClickListener categoryClick = new OnClickCallback(this, 3);
    private final View.OnClickListener dateClick = new OnClickCallback(this, 4);
    private final View.OnClickListener claimClick = new OnClickCallback(this, 5);
    private final View.OnClickListener deleteClick = new OnClickCallback(this, 6);
    private final TextViewBindingAdapter.AfterTextChanged memoWatcher = text -> {
        EditDialogInterface binder = mBinder;
        if (binder != null && text != null) binder.onMemoChanged(text.toString());
    };

    public TransactionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private TransactionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CurrencyEditText) bindings[2], (TextView) bindings[8],
                (TextView) bindings[4], (TextView) bindings[9], (Button) bindings[10], (CheckBox) bindings[7],
                (LinearLayout) bindings[1], (RecyclerView) bindings[5], (TextView) bindings[6]);
        this.memoInput = (EditText) bindings[3];
        ((View) bindings[0]).setTag(null);
        this.mainView.setTag(null);
        this.amountInputField.setTag(null);
        this.memoInput.setTag(null);
        this.claimRow.setTag(null);
        this.signRow.setTag(null);
        this.expenseSwitch.setTag(null);
        this.categoryRow.setTag(null);
        this.dateRow.setTag(null);
        this.deleteButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    private void dirty(long flag, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        notifyPropertyChanged(fieldId);
        super.requestRebind();
    }

    @Override
    public void setBinder(@Nullable EditDialogInterface binder) {
        mBinder = binder;
        dirty(0x1L, 18);
    }

    @Override
    public void setIsReadOnly(boolean isReadOnly) {
        mIsReadOnly = isReadOnly;
        dirty(0x2L, 35);
    }

    @Override
    public void setMemo(@Nullable String memo) {
        mMemo = memo;
        dirty(0x4L, 0);
    }

    @Override
    public void setViewState(@Nullable TransactionViewState viewState) {
        mViewState = viewState;
        dirty(0x8L, 76);
    }

    @Override
    public void setDate(@Nullable String date) {
        mDate = date;
        dirty(0x10L, 11);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (18 == variableId) setBinder((EditDialogInterface) variable);
        else if (35 == variableId) setIsReadOnly((Boolean) variable);
        else if (76 == variableId) setViewState((TransactionViewState) variable);
        else if (11 == variableId) setDate((String) variable);
        else return false;
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TransactionViewState viewState = mViewState;
        if ((dirtyFlags & 0x2AL) != 0) {
            // Only a cash transaction's amount is edited here: a linked one's is sent as it came.
            amountInputField.setEnabled(!mIsReadOnly && viewState != null && viewState.isCash());
            memoInput.setEnabled(!mIsReadOnly);
            signRow.setEnabled(!mIsReadOnly);
            expenseSwitch.setEnabled(!mIsReadOnly);
            categoryRow.setEnabled(!mIsReadOnly);
            dateRow.setEnabled(!mIsReadOnly);
            claimRow.setEnabled(!mIsReadOnly);
            deleteButton.setVisibility(!mIsReadOnly && viewState != null && viewState.isCashTransaction() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x28L) != 0 && viewState != null) {
            // The field's own typing comes back as the state's amount: it is set only when it differs.
            if (!viewState.getFormattedAmount().equals(String.valueOf(amountInputField.getText()))) {
                amountInputField.setCurrencyCode(viewState.getCurrency());
                amountInputField.setNewValue(viewState.getFormattedAmount());
            }
            TextViewBindingAdapter.setText(memoInput, viewState.getDescription());
            signRow.setVisibility(viewState.isCash() ? View.VISIBLE : View.GONE);
            signRow.setText(viewState.getLabelRes());
            expenseSwitch.setChecked(viewState.isExpense());
            TextViewBindingAdapter.setText(categoryRow, viewState.getCategory().getName());
            TextBinder.setFormattedDate(dateRow, viewState.getDate(), 20);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            memoInput.setHint(mMemo);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(claimRow, mDate);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(memoInput, null, null, memoWatcher, null);
            signRow.setOnClickListener(signClick);
            expenseSwitch.setOnClickListener(expenseClick);
            categoryRow.setOnClickListener(categoryClick);
            dateRow.setOnClickListener(dateClick);
            claimRow.setOnClickListener(claimClick);
            deleteButton.setOnClickListener(deleteClick);
        }
    }

    /**
     * Dispatches on the source id given when the listener was created: 1 the sign row, 2 the
     * work-expense switch (a press, so that binding its state reports no change), 3 the category,
     * 4 the date, 5 the claim row, 6 delete. A click while no binder is set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        EditDialogInterface binder = mBinder;
        if (binder == null) return;
        switch (sourceId) {
            case 1: binder.showChangeSignDialog(); break;
            case 2: binder.onSignChanged(expenseSwitch.isChecked()); break;
            case 3: binder.selectCategory(); break;
            case 4: binder.showDatePicker(); break;
            case 5: binder.moveTransactionToClaim(); break;
            case 6: binder.confirmDelete(); break;
        }
    }
}
