/*
 * Binds availability, a status description, a next-refresh text and a click listener to the
 * refresh row. Setters store the value, set bits 0x1 to 0x8 and request a rebind. executeBindings
 * claims the flags under the lock. When any are set, it rewrites the listener, the enabled state
 * and opacity, and both texts. A null next-refresh text hides that line, while the description's
 * visibility is never changed.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.ralralia.vault.BR;

/**
 * The refresh row of a linked service's settings (R.layout.credential_settings_refresh_item): its status and next refresh; enabled when available, a tap calls onClicked.
 */
public class CredentialSettingsRefreshItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView nextRefreshView;
    protected boolean mIsAvailable;
    @Nullable
    protected String mDescription;
    @Nullable
    protected String mNextRefresh;
    @Nullable
    protected View.OnClickListener mOnClicked;
    private final LinearLayout mboundView0;
    /**
     * Every bit is set at first; the constructor's invalidateAll replaces this with 0x10, so the
     * first bind applies all four values.
     */
    private long mDirtyFlags = -1L;

    public CredentialSettingsRefreshItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 the description, 2 the next-refresh text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private CredentialSettingsRefreshItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        descriptionView = (TextView) bindings[1];
        descriptionView.setTag(null);
        nextRefreshView = (TextView) bindings[2];
        nextRefreshView.setTag(null);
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
        // Unlisted ids return false. A null for isAvailable throws on unboxing, while null strings
        // and listeners are accepted.
        if (BR.isAvailable == variableId) {
            setIsAvailable((Boolean) variable);
        } else if (BR.description == variableId) {
            setDescription((String) variable);
        } else if (BR.nextRefresh == variableId) {
            setNextRefresh((String) variable);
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

    public void setDescription(String description) {
        mDescription = description;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }

    public void setNextRefresh(String nextRefresh) {
        mNextRefresh = nextRefresh;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // The bit is set before notifying and rebinding, so a bind triggered by either sees it.
        notifyPropertyChanged(BR.nextRefresh);
        super.requestRebind();
    }

    public void setOnClicked(View.OnClickListener onClicked) {
        mOnClicked = onClicked;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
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
            // Copying then zeroing under the lock lets a concurrent setter's bit survive for the
            // next pass.
            mDirtyFlags = 0;
        }
        // With no setter or invalidation since the last bind, nothing is touched.
        if (dirtyFlags == 0) {
            return;
        }
        mboundView0.setOnClickListener(mOnClicked);
        mboundView0.setEnabled(mIsAvailable);
        // Example: unavailable gives alpha 0.4 and a disabled row; available gives alpha 1.
        mboundView0.setAlpha(mIsAvailable ? 1f : 0.4f);
        descriptionView.setText(mDescription);
        nextRefreshView.setText(mNextRefresh);
        // Example: nextRefresh null gives GONE; any string, even an empty one, gives VISIBLE.
        nextRefreshView.setVisibility(mNextRefresh == null ? View.GONE : View.VISIBLE);
    }
    /* flag mapping
        flag 0 (0x1L): isAvailable
        flag 1 (0x2L): description
        flag 2 (0x4L): nextRefresh
        flag 3 (0x8L): onClicked
        flag 4 (0x10L): null
    flag mapping end*/
}
