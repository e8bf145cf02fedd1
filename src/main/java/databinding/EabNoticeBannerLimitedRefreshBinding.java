/*
 * Keeps a description string and a link listener and applies them to two text views of a banner.
 * Each setter records its value, ORs its flag bit into mDirtyFlags, notifies observers of that
 * property and requests a rebind. On the next pass, executeBindings takes and resets the flags
 * under the lock and writes the description text and the link's click listener together.
 * setVariable maps the generic description and onLinkClicked ids onto those setters.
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
 * The limited-refresh notice above a linked service's settings (R.layout.eab_notice_banner_limited_refresh): its description, and a link that calls onLinkClicked.
 */
public class EabNoticeBannerLimitedRefreshBinding extends ViewDataBinding {
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView linkView;
    @Nullable
    protected String mDescription;
    @Nullable
    protected View.OnClickListener mOnLinkClicked;
    private final LinearLayout mboundView0;
    /**
     * -1L means every bit is set until invalidateAll in the constructor replaces it with 0x4, the
     * bit reserved for a full rebind.
     */
    private long mDirtyFlags = -1L;

    public EabNoticeBannerLimitedRefreshBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are filled by tag: 0 is the root LinearLayout, 1 the description view and 2
        // the link view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private EabNoticeBannerLimitedRefreshBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        descriptionView = (TextView) bindings[1];
        descriptionView.setTag(null);
        linkView = (TextView) bindings[2];
        linkView.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so a banner that is never given values still shows an empty
        // description and a link without a listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. Since executeBindings ignores which bit is set, a full
            // invalidation and a single change bind the same way.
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
        // The cast fails with ClassCastException if the value for description is not a String.
        // Returning false means the id does not belong to this binding.
        if (BR.description == variableId) {
            setDescription((String) variable);
        } else if (BR.onLinkClicked == variableId) {
            setOnLinkClicked((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setDescription(String description) {
        mDescription = description;
        synchronized (this) {
            // Flag 0x1 records the description change; the TextView is written later, during
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }

    public void setOnLinkClicked(View.OnClickListener onLinkClicked) {
        mOnLinkClicked = onLinkClicked;
        synchronized (this) {
            // Flag 0x2 records the new listener. A null listener is stored too, and it clears the
            // link's listener on the next bind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onLinkClicked);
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
            // Taking and zeroing the flags inside the lock lets a concurrent setter's bit survive
            // for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Returns early when nothing was marked since the last pass.
        if (dirtyFlags == 0) {
            return;
        }
        descriptionView.setText(mDescription);
        // setOnClickListener with a non-null listener also makes the link view clickable; null
        // removes the listener.
        linkView.setOnClickListener(mOnLinkClicked);
    }
    /* flag mapping
        flag 0 (0x1L): description
        flag 1 (0x2L): onLinkClicked
        flag 2 (0x4L): null
    flag mapping end*/
}
