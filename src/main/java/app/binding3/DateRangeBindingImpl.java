/*
 * Shows a CalendarEvent as a formatted begin time in labelText and its title in valueText. setData
 * or setVariable(43, ...) stores the event, sets bit 1 and requests a rebind, while invalidateAll
 * sets bit 2. executeBindings takes a snapshot of the flags, reads both fields from the event when
 * either bit is set, and pushes them to the views.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.account.store.CalendarEvent;
import app.res.ViewIds;
import app.ui.adapters.TextBinder;

import java.util.Date;

public class DateRangeBindingImpl extends DateRangeBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIndexes;

    static {
        // Only the two guidelines are mapped by id, into slots 3 and 4; slots 0 to 2 hold the root
        // and the two text views.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(ViewIds.guidelineStart, 3);
        viewIndexes.put(ViewIds.guidelineEnd, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags;

    public DateRangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIndexes));
    }

    private DateRangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // labelText comes from slot 2 and valueText from slot 1. Both are TextViews, so their
        // order is checked only by position.
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.Guideline) bindings[3],
                (android.widget.TextView) bindings[2],
                (androidx.constraintlayout.widget.Guideline) bindings[4],
                (android.widget.TextView) bindings[1]);
        dirtyFlags = -1L;

        this.labelText.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.valueText.setTag(null);

        setRootTag(root);

        // This sets the flags to 2, so the first binding pass fills both texts even when no data
        // has been set.
        invalidateAll();
    }

    @Override
    public void setData(@Nullable CalendarEvent data) {
        this.data = data;
        synchronized (this) {
            dirtyFlags = dirtyFlags | (1L);
        }
        // Id 43 matches the id handled in setVariable.
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtySnapshot;
        synchronized (this) {
            dirtySnapshot = dirtyFlags;
            // The flags are cleared under the lock before the data is read, so a setData call
            // during binding sets a new bit and triggers another pass.
            dirtyFlags = 0L;
        }

        // Bind data (using fallback values)
        CalendarEvent boundData = this.data;
        String eventTitle = null;
        Date eventBeginTime = null;

        if ((dirtySnapshot & 3L) != 0) {
            // With null data, eventTitle and eventBeginTime both stay null and are still passed to
            // the views.
            if (boundData != null) {
                eventTitle = boundData.getTitle();
            }
            if (boundData != null) {
                eventBeginTime = boundData.getBeginTime();
            }
        }

        // Apply updates only for non-zero flags
        if ((dirtySnapshot & 3L) != 0) {
            // The begin time, which may be null, goes to TextBinder together with the constant 65
            // unchanged.
            TextBinder.setFormattedDate(
                    this.labelText, eventBeginTime, 65);
            TextViewBindingAdapter.setText(this.valueText, eventTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result;
        // Only id 43 is accepted; any other id returns false and leaves data unchanged.
        if (43 == variableId) {
            setData((CalendarEvent) variable);
            result = true;
        } else {
            result = false;
        }
        return result;
    }
}
