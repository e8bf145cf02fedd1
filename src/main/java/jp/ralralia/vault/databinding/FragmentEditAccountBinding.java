/*
 * Holds the edit-account views found at inflation and copies one AccountEntity into them.
 * setAccount, called directly or through setVariable, stores the entity, sets a dirty bit and asks
 * for a rebind. executeBindings later takes and clears the bits under the instance lock, then
 * writes the nickname and the switch. The constructor calls invalidateAll, so a first binding pass
 * is always scheduled.
 */
package jp.ralralia.vault.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.account2.AccountEntity;
import jp.ralralia.network.client.model.AccountStatus;
import jp.ralralia.ralralia.R;
import jp.ralralia.vault.BindingIds;

/**
 * Binding of the edit-account screen (R.layout.fragment_edit_account): the account's nickname and
 * whether the summary shows it, and the save button.
 */
public class FragmentEditAccountBinding extends ViewDataBinding {
    /**
     * Maps the three view ids to slots 1 to 3 of the bindings array. Slot 0 holds the root layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.edit_account_nickname, 1);
        sViewsWithIds.put(R.id.edit_account_show_in_summary, 2);
        sViewsWithIds.put(R.id.edit_account_save, 3);
    }

    @NonNull
    public final EditText editText;
    @NonNull
    public final SwitchCompat switchHideAccount;
    @NonNull
    public final Button buttonSave;
    @Nullable
    protected AccountEntity mAccount;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentEditAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentEditAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        editText = (EditText) bindings[1];
        switchHideAccount = (SwitchCompat) bindings[2];
        buttonSave = (Button) bindings[3];
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentEditAccountBinding bind(@NonNull View view) {
        return (FragmentEditAccountBinding) DataBindingUtil.bind(view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 stands for everything. executeBindings tests it together with the account
            // bit, so a full rebind rewrites both views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the account id is handled. Any other id returns false, meaning this layout has no
        // such variable.
        if (BindingIds.account == variableId) {
            setAccount((AccountEntity) variable);
            return true;
        }
        return false;
    }

    public void setAccount(@Nullable AccountEntity account) {
        mAccount = account;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.account);
        super.requestRebind();
    }

    @Nullable
    public AccountEntity getAccount() {
        return mAccount;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing happen in one locked step. A setAccount that arrives while the
        // views are being written leaves its bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 covers the account bit and the full-rebind bit. A null account skips both writes, so
        // the views keep what they last showed. The switch is checked only when the status is the
        // AccountStatus.Open instance.
        if ((dirtyFlags & 0x3L) != 0 && mAccount != null) {
            editText.setText(mAccount.getNickname());
            switchHideAccount.setChecked(mAccount.getAccountStatus() == AccountStatus.Open.INSTANCE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): account
        flag 1 (0x2L): null
    flag mapping end*/
}
