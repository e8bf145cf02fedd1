/*
 * Binds an availability flag, icon and title resource ids, a description and a click listener to
 * one settings row. Each of the five setters stores its value, ORs its own bit from 0x1 to 0x10
 * and requests a rebind. executeBindings claims the flags under the lock and, if any were set,
 * reapplies every value. Unavailable rows are disabled and drawn at 40% opacity, and a null
 * description hides its line.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.ralralia.vault.BR;

/**
 * One settings row of a linked service (R.layout.credential_settings_item): its icon, title and description; the row is enabled when available and calls onClicked.
 */
public class CredentialSettingsItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView descriptionView;
    protected boolean mIsAvailable;
    protected int mImageId;
    protected int mTitleId;
    @Nullable
    protected String mDescription;
    @Nullable
    protected View.OnClickListener mOnClicked;
    private final LinearLayout mboundView0;
    /**
     * All bits are set until invalidateAll in the constructor assigns 0x20, the bit beyond the
     * five variables, which forces the first full bind.
     */
    private long mDirtyFlags = -1L;

    public CredentialSettingsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root LinearLayout, then icon, title and description in slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private CredentialSettingsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        icon = (ImageView) bindings[1];
        icon.setTag(null);
        titleView = (TextView) bindings[2];
        titleView.setTag(null);
        descriptionView = (TextView) bindings[3];
        descriptionView.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each recognised id routes to its typed setter and returns true; others return false.
        // Null for the Boolean or Integer variables throws when unboxed.
        if (BR.isAvailable == variableId) {
            setIsAvailable((Boolean) variable);
        } else if (BR.imageId == variableId) {
            setImageId((Integer) variable);
        } else if (BR.titleId == variableId) {
            setTitleId((Integer) variable);
        } else if (BR.description == variableId) {
            setDescription((String) variable);
        } else if (BR.onClicked == variableId) {
            setOnClicked((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setIsAvailable(boolean isAvailable) {
        mIsAvailable = isAvailable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isAvailable);
        super.requestRebind();
    }

    public void setImageId(int imageId) {
        mImageId = imageId;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.imageId);
        super.requestRebind();
    }

    public void setTitleId(int titleId) {
        mTitleId = titleId;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.titleId);
        super.requestRebind();
    }

    public void setDescription(String description) {
        mDescription = description;
        synchronized (this) {
            // Each setter owns one bit, so setting the description twice before a bind leaves just
            // 0x8 set and only the second value is shown.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }

    public void setOnClicked(View.OnClickListener onClicked) {
        mOnClicked = onClicked;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onClicked);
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
            // Taking and zeroing the flags in one locked block means a setter that runs mid-bind
            // marks a new pass rather than being lost.
            mDirtyFlags = 0;
        }
        if (dirtyFlags == 0) {
            return;
        }
        mboundView0.setOnClickListener(mOnClicked);
        mboundView0.setEnabled(mIsAvailable);
        // Example: isAvailable false gives a disabled row at alpha 0.4; true restores alpha 1.
        mboundView0.setAlpha(mIsAvailable ? 1f : 0.4f);
        // Zero ids are skipped, leaving the previous icon or title in place.
        if (mImageId != 0) icon.setImageResource(mImageId);
        if (mTitleId != 0) titleView.setText(mTitleId);
        descriptionView.setText(mDescription);
        // An empty string still shows the line; only null hides it with GONE, which also frees its
        // space.
        descriptionView.setVisibility(mDescription == null ? View.GONE : View.VISIBLE);
    }
    /* flag mapping
        flag 0 (0x1L): isAvailable
        flag 1 (0x2L): imageId
        flag 2 (0x4L): titleId
        flag 3 (0x8L): description
        flag 4 (0x10L): onClicked
        flag 5 (0x20L): null
    flag mapping end*/
}
