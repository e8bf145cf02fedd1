/*
 * Shows one access record by binding a status string and a Date onto two text views. Each setter
 * stores its value, sets its bit in mDirtyFlags, notifies observers of the property and requests a
 * rebind. executeBindings takes and clears the flags under the lock and, when any flag was set,
 * writes the status and the formatted date together.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.ralralia.vault.BindingIds;

/**
 * One access record of a linked service (R.layout.row_recent_access): its result and time.
 */
public class RowRecentAccessBinding extends ViewDataBinding {
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView dateView;
    @Nullable
    protected String mStatus;
    @Nullable
    protected java.util.Date mDate;
    private final LinearLayout mboundView0;
    /**
     * -1L keeps a bind pending until the constructor's invalidateAll sets bit 0x4.
     */
    private long mDirtyFlags = -1L;

    public RowRecentAccessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Tagged slots: 0 the root LinearLayout, 1 the status view and 2 the date view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private RowRecentAccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        statusView = (TextView) bindings[1];
        statusView.setTag(null);
        dateView = (TextView) bindings[2];
        dateView.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full invalidation sets only 0x4 and drops variable bits, which executeBindings
            // treats the same as any change.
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
        if (BindingIds.status == variableId) {
            setStatus((String) variable);
        } else if (BindingIds.date == variableId) {
            // Any non-Date value throws ClassCastException; null is accepted and clears the date
            // text.
            setDate((java.util.Date) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setStatus(String status) {
        mStatus = status;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.status);
        super.requestRebind();
    }

    public void setDate(java.util.Date date) {
        mDate = date;
        synchronized (this) {
            // Bit 0x2 marks the date. The date is only formatted at bind time, so a change of
            // default locale shows up on the next bind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.date);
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
            // Reading and zeroing the flags under the lock keeps a bit set by a concurrent setter
            // for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags == 0) {
            return;
        }
        statusView.setText(mStatus);
        // Uses the default locale's default date-and-time style. A null date passes null to
        // setText, which leaves the view empty.
        dateView.setText(mDate == null ? null : java.text.DateFormat.getDateTimeInstance().format(mDate));
    }
    /* flag mapping
        flag 0 (0x1L): status
        flag 1 (0x2L): date
        flag 2 (0x4L): null
    flag mapping end*/
}
