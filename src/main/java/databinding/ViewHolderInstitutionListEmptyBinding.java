/*
 * Binds the empty-result row of the institution list, whose root is itself the TextView; the
 * message is the string resource that messageId names. setVariable stores the id, ORs 0x1 into
 * mDirtyFlags and requests a rebind. executeBindings takes and clears the flags under the lock and
 * sets the text when a bit was set and the id is not 0.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.ralralia.vault.BR;

/**
 * Binding of the institution list's no-result row (R.layout.view_holder_institution_list_empty):
 * the message is the string resource messageId names.
 */
public class ViewHolderInstitutionListEmptyBinding extends ViewDataBinding {
    private final TextView mboundView0;
    protected int mMessageId;
    /**
     * All bits are set until the constructor's invalidateAll leaves only 0x2, the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public ViewHolderInstitutionListEmptyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ViewHolderInstitutionListEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        mboundView0 = (TextView) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (BR.messageId == variableId) {
            // Requires a non-null Integer; a null fails when it is unboxed.
            mMessageId = (Integer) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.messageId);
            super.requestRebind();
            return true;
        }
        return false;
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
        // 0 names no resource, so while messageId is unset or 0 the text keeps what it had. The
        // mask 0x3 covers the messageId bit and the full-rebind bit.
        if ((dirtyFlags & 0x3L) != 0 && mMessageId != 0) {
            mboundView0.setText(mMessageId);
        }
    }
    /* flag mapping
        flag 0 (0x1L): messageId
        flag 1 (0x2L): null
    flag mapping end*/
}
