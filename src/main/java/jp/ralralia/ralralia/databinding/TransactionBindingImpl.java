package jp.ralralia.ralralia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.transaction.TransactionViewState;
import edit.EditDialogInterface;
import jp.ralralia.core.ui.CurrencyEditText;
import jp.ralralia.ralralia.R;

/**
 * Binding of fragment_cash_transaction, built by the app module's mapper: the amount field shows the
 * state's amount in its currency, the memo field its description (edits go to the binder's
 * onMemoChanged), the date label the date variable; the field and the memo take input unless the
 * form is read-only.
 */
public class TransactionBindingImpl extends TransactionBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    @NonNull
    private final EditText memoInput;
    @NonNull
    private final TextView dateText;
    private long mDirtyFlags = -1L;
    private final TextViewBindingAdapter.AfterTextChanged memoWatcher = text -> {
        EditDialogInterface binder = mBinder;
        if (binder != null && text != null) binder.onMemoChanged(text.toString());
    };

    public TransactionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private TransactionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CurrencyEditText) bindings[2], (LinearLayout) bindings[1],
                (RecyclerView) bindings[5]);
        this.memoInput = (EditText) bindings[3];
        this.dateText = (TextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        this.mainView.setTag(null);
        this.amountInputField.setTag(null);
        this.memoInput.setTag(null);
        this.dateText.setTag(null);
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
        if ((dirtyFlags & 0x22L) != 0) {
            amountInputField.setEnabled(!mIsReadOnly);
            memoInput.setEnabled(!mIsReadOnly);
        }
        if ((dirtyFlags & 0x28L) != 0 && viewState != null) {
            // The field's own typing comes back as the state's amount: it is set only when it differs.
            if (!viewState.getFormattedAmount().equals(String.valueOf(amountInputField.getText()))) {
                amountInputField.setCurrencyCode(viewState.getCurrency());
                amountInputField.setNewValue(viewState.getFormattedAmount());
            }
            TextViewBindingAdapter.setText(memoInput, viewState.getDescription());
        }
        if ((dirtyFlags & 0x24L) != 0) {
            memoInput.setHint(mMemo);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(dateText, mDate);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(memoInput, null, null, memoWatcher, null);
        }
    }
}
