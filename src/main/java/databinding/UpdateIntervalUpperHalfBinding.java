/*
 * Binds the top of the refresh-interval screen: the description text reads one string when
 * isFrequencyConfigurable is true and another when it is false. Setting the value ORs 0x1 into
 * mDirtyFlags and requests a rebind. executeBindings takes and clears the flags under the lock and
 * rewrites the text if any bit was set.
 */
package databinding;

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
 * The top of the refresh-interval screen (R.layout.update_interval_upper_half): whether the interval can be chosen for this service.
 */
public class UpdateIntervalUpperHalfBinding extends ViewDataBinding {
    @NonNull
    public final TextView descriptionView;
    protected boolean mIsFrequencyConfigurable;
    private final LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll leaves only 0x2, the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public UpdateIntervalUpperHalfBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, filled from the layout's binding tags: slot 0 is the root LinearLayout and
        // slot 1 is the description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private UpdateIntervalUpperHalfBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        descriptionView = (TextView) bindings[1];
        descriptionView.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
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
        if (BR.isFrequencyConfigurable == variableId) {
            // The variable must be a non-null Boolean; a null fails when it is unboxed into the
            // setter's boolean.
            setIsFrequencyConfigurable((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setIsFrequencyConfigurable(boolean isFrequencyConfigurable) {
        mIsFrequencyConfigurable = isFrequencyConfigurable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isFrequencyConfigurable);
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
        // Either bit leads to the same single write, so the two are not told apart.
        if (dirtyFlags == 0) {
            return;
        }
        // Before any value is set the field is false, so the unavailable text shows.
        descriptionView.setText(mIsFrequencyConfigurable ? R.string.update_interval_choose : R.string.update_interval_unavailable);
    }
    /* flag mapping
        flag 0 (0x1L): isFrequencyConfigurable
        flag 1 (0x2L): null
    flag mapping end*/
}
