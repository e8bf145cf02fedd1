/*
 * Binds a java.util.Date to a layout whose root is itself the label TextView. setDate, or
 * setVariable with id 11, stores the date, sets flag 0x1 and schedules a rebind, while
 * invalidateAll sets 0x2. executeBindings copies and clears the flags under the lock and, when
 * either bit is set, formats the date into the label through TextBinder.setFormattedDate.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DateTextBinding extends app.binding3.DateLabelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        // With no views mapped by id, the single binding slot holds the root.
        viewIds = null;
    }

    public DateTextBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIds));
    }
    private DateTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root cast to TextView, so using this binding on a layout with a
        // different root type throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the refresh bit alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            // The cast fails for any object that is not a Date, while null is accepted and stored.
            setDate((java.util.Date) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDate(@Nullable java.util.Date Date) {
        this.mDate = Date;
        synchronized(this) {
            // OR-ing keeps a pending refresh bit; mDate is already written when the bit becomes
            // visible.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setDate call made during this pass sets a new bit
            // and triggers another pass.
            mDirtyFlags = 0;
        }
        java.util.Date date = mDate;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null date is passed to the formatter as it is, together with the constant 52.
            app.ui.adapters.TextBinder.setFormattedDate(this.label, date, 52);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): date
        flag 1 (0x2L): null
    flag mapping end*/
}
