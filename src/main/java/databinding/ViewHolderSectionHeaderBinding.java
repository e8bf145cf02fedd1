/*
 * Binds a section title of the institution list; the root is itself the TextView, and its text is
 * the string resource that resourceId names. setResourceId stores the id, ORs 0x1 into mDirtyFlags
 * and requests a rebind. executeBindings takes and clears the flags under the lock and sets the
 * text when either bit is set and the id is not 0.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.ralralia.vault.BindingIds;

/**
 * Binding of a section title of the institution list (R.layout.view_holder_section_header): the
 * title is the string resource resourceId names.
 */
public class ViewHolderSectionHeaderBinding extends ViewDataBinding {
    private final TextView mboundView0;
    protected int mResourceId;
    /**
     * All bits are set until the constructor's invalidateAll leaves only 0x2, the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public ViewHolderSectionHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ViewHolderSectionHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        if (BindingIds.resourceId == variableId) {
            // Requires a non-null Integer; a null fails when it is unboxed into the int parameter.
            setResourceId((Integer) variable);
            return true;
        }
        return false;
    }

    public void setResourceId(int resourceId) {
        mResourceId = resourceId;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.resourceId);
        super.requestRebind();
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
        // Skips 0, which names no resource; until a real id arrives the title keeps its previous
        // text.
        if ((dirtyFlags & 0x3L) != 0 && mResourceId != 0) {
            mboundView0.setText(mResourceId);
        }
    }
    /* flag mapping
        flag 0 (0x1L): resourceId
        flag 1 (0x2L): null
    flag mapping end*/
}
