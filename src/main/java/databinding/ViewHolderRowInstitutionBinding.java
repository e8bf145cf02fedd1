/*
 * Binds one institution row of the institution list: its display name goes to a TextView and the
 * click listener to the root LinearLayout. setInstitution and setOnClicked each store their value,
 * OR their bit into mDirtyFlags and request a rebind, and setVariable routes the two ids to them.
 * executeBindings takes and clears the flags under the lock. It then writes the name when the
 * institution bit 0x1 or the full-rebind bit 0x4 is set, and the listener when 0x2 or 0x4 is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.account.store.ListItem;
import jp.ralralia.ralralia.R;
import jp.ralralia.vault.BindingIds;

/**
 * Binding of one institution of the institution list (R.layout.view_holder_row_institution): the
 * institution's name, and the row's click listener.
 */
public class ViewHolderRowInstitutionBinding extends ViewDataBinding {
    /**
     * The name takes slot 1 by id; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.institution_name, 1);
    }

    @NonNull
    public final TextView institutionName;
    @Nullable
    protected ListItem.InstitutionItem mInstitution;
    @Nullable
    protected View.OnClickListener mOnClicked;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ViewHolderRowInstitutionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ViewHolderRowInstitutionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        institutionName = (TextView) bindings[1];
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass writes both the name and the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        if (BindingIds.institution == variableId) {
            setInstitution((ListItem.InstitutionItem) variable);
        } else if (BindingIds.onClicked == variableId) {
            setOnClicked((View.OnClickListener) variable);
        } else {
            return false;
        }
        // A false result means this binding has no variable for the id.
        return true;
    }

    public void setInstitution(@Nullable ListItem.InstitutionItem institution) {
        mInstitution = institution;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.institution);
        super.requestRebind();
    }

    public void setOnClicked(@Nullable View.OnClickListener onClicked) {
        mOnClicked = onClicked;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.onClicked);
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
        // Example: setInstitution alone gives flags 0x1. 0x1 & 0x5 is nonzero, so the name is
        // written, and 0x1 & 0x6 is 0, so the listener stays. A null institution clears the name.
        if ((dirtyFlags & 0x5L) != 0) {
            institutionName.setText(mInstitution != null ? mInstitution.getDisplayName() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            mboundView0.setOnClickListener(mOnClicked);
        }
    }
    /* flag mapping
        flag 0 (0x1L): institution
        flag 1 (0x2L): onClicked
        flag 2 (0x4L): null
    flag mapping end*/
}
