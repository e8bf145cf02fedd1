/*
 * Binds a category row of the institution list: title and description text and a click listener on
 * the root. setVariable stores the value for one of four ids and ORs that id's bit into
 * mDirtyFlags. executeBindings takes and clears the flags under the lock and, for each view,
 * writes only when that view's own bit or the full-rebind bit 0x10 is set. institutionType has a
 * bit but no view reads it, so setting it only notifies observers and requests a pass that writes
 * nothing.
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

import jp.ralralia.ralralia.R;
import jp.ralralia.vault.BR;

/**
 * Binding of a group of the institution list, or of its manual-account footer
 * (R.layout.view_holder_institution_list_category): title, description and the click listener;
 * institutionType is accepted as the model sets it, and shown by nothing in this layout.
 */
public class ViewHolderInstitutionListCategoryBinding extends ViewDataBinding {
    /**
     * The title and description take slots 1 and 2 by id; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.category_title, 1);
        sViewsWithIds.put(R.id.category_description, 2);
    }

    @NonNull
    public final TextView categoryTitle;
    @NonNull
    public final TextView categoryDescription;
    @Nullable
    protected String mInstitutionType;
    @Nullable
    protected String mTitle;
    @Nullable
    protected String mDescription;
    @Nullable
    protected View.OnClickListener mOnClicked;
    private final LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll leaves only 0x10.
     */
    private long mDirtyFlags = -1L;

    public ViewHolderInstitutionListCategoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ViewHolderInstitutionListCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        categoryTitle = (TextView) bindings[1];
        categoryDescription = (TextView) bindings[2];
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
        // Each branch stores the value and picks its bit; the shared tail below then marks the
        // flags, notifies and requests a rebind.
        long flag;
        if (BR.institutionType == variableId) {
            mInstitutionType = (String) variable;
            flag = 0x1L;
        } else if (BR.title == variableId) {
            mTitle = (String) variable;
            flag = 0x2L;
        } else if (BR.description == variableId) {
            mDescription = (String) variable;
            flag = 0x4L;
        } else if (BR.onClicked == variableId) {
            mOnClicked = (View.OnClickListener) variable;
            flag = 0x8L;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        // Notifies with the id as passed, which is one of the four matched above.
        notifyPropertyChanged(variableId);
        super.requestRebind();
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
        // 0x12 is the title bit 0x2 with the full-rebind bit 0x10. Example: setting only the
        // description gives flags 0x4, so 0x4 & 0x12 is 0 and the title is left as it is, while
        // 0x4 & 0x14 is 0x4 and the description is written.
        if ((dirtyFlags & 0x12L) != 0) {
            categoryTitle.setText(mTitle);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            categoryDescription.setText(mDescription);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            mboundView0.setOnClickListener(mOnClicked);
        }
    }
    /* flag mapping
        flag 0 (0x1L): institutionType
        flag 1 (0x2L): title
        flag 2 (0x4L): description
        flag 3 (0x8L): onClicked
        flag 4 (0x10L): null
    flag mapping end*/
}
