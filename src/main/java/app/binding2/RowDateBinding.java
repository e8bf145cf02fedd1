/*
 * Binds a date header row to a DateItemViewModel whose day-of-month text, day-of-week text and
 * text color are observables. Setting the model, or one of those observables changing, marks bits
 * in mDirtyFlags and requests a rebind; executeBindings then snapshots and clears the bits and
 * refreshes only the views they select. Each observable is registered in its own slot, so a later
 * change reaches onFieldChange with that slot number. The two header TextViews are inherited
 * fields, and this class adds the root ConstraintLayout.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.BindingIds;

public class RowDateBinding extends HeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;


    public RowDateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots from the layout: index 0 is the root ConstraintLayout and
        // 1 and 2 are the TextViews. No included layouts or id-only views are needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RowDateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 3 here is the number of observable slots, matching slots 0 to 2 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mHeaderTitle.setTag(null);
        this.mHeaderSubtitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the full-refresh bit 0x10; every view mask below (0x19,
                // 0x1a, 0x1c) contains it, so all three values are reread and reapplied.
                mDirtyFlags = 0x10L;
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
            // Only headerModel is accepted; any other id returns false, and a wrong-typed value
            // throws ClassCastException.
            if (BindingIds.headerModel == variableId) {
                setHeaderModel((app.claims.DateStripAdapter.DateItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeaderModel(@Nullable app.claims.DateStripAdapter.DateItemViewModel HeaderModel) {
        this.mHeaderModel = HeaderModel;
        synchronized(this) {
            // Bit 0x8 lies in all three view masks, so swapping the model rereads every observable
            // and moves the registrations onto the new model's fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.headerModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls in executeBindings: 0 is day-of-month text, 1
        // is text color and 2 is day-of-week text. A helper sets its bit and returns true only for
        // fieldId BindingIds._all.
        switch (localFieldId) {
            case 0 :
                return updateTitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return updateCountField((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return updateStatusField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean updateTitleField(androidx.databinding.ObservableField<java.lang.String> HeaderModelDayOfMonthText, int fieldId) {
            if (fieldId == BindingIds._all) {
                synchronized(this) {
                    // Example: a new day-of-month string sets 0x1, and 0x1 & 0x19 is nonzero, so
                    // only the title text is redone.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        return false;
    }
    private boolean updateCountField(androidx.databinding.ObservableInt HeaderModelTextColor, int fieldId) {
            if (fieldId == BindingIds._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        return false;
    }
    private boolean updateStatusField(androidx.databinding.ObservableField<java.lang.String> HeaderModelDayOfWeekText, int fieldId) {
            if (fieldId == BindingIds._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change arriving while views
            // are updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> headerModelDayOfMonthText = null;
        androidx.databinding.ObservableInt headerModelTextColor = null;
        app.claims.DateStripAdapter.DateItemViewModel headerModel = mHeaderModel;
        androidx.databinding.ObservableField<java.lang.String> headerModelDayOfWeekText = null;
        java.lang.String headerModelDayOfMonthTextValue = null;
        int headerModelTextColorValue = 0;
        java.lang.String headerModelDayOfWeekTextValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x1 | 0x8 | 0x10: the day-of-month observable changed, the model was
            // replaced, or a full refresh was asked for.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (headerModel != null) {
                        // read headerModel.dayOfMonthText
                        headerModelDayOfMonthText = headerModel.getDayOfMonthText();
                    }
                    // Registration runs even when the observable is null, so a replaced or removed
                    // observable stops reporting into slot 0.
                    updateRegistration(0, headerModelDayOfMonthText);


                    if (headerModelDayOfMonthText != null) {
                        // read headerModel.dayOfMonthText.get()
                        headerModelDayOfMonthTextValue = headerModelDayOfMonthText.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (headerModel != null) {
                        // read headerModel.textColor
                        headerModelTextColor = headerModel.getTextColor();
                    }
                    updateRegistration(1, headerModelTextColor);


                    // With no model or no color observable the value stays 0, which as a color int
                    // is fully transparent.
                    if (headerModelTextColor != null) {
                        // read headerModel.textColor.get()
                        headerModelTextColorValue = headerModelTextColor.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (headerModel != null) {
                        // read headerModel.dayOfWeekText
                        headerModelDayOfWeekText = headerModel.getDayOfWeekText();
                    }
                    updateRegistration(2, headerModelDayOfWeekText);


                    if (headerModelDayOfWeekText != null) {
                        // read headerModel.dayOfWeekText.get()
                        headerModelDayOfWeekTextValue = headerModelDayOfWeekText.get();
                    }
            }
        }
        // Each write uses the same mask as its read, so a view is touched only when its value was
        // reread; a null value clears the text.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mHeaderTitle, headerModelDayOfMonthTextValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mHeaderTitle.setTextColor(headerModelTextColorValue);
            this.mHeaderSubtitle.setTextColor(headerModelTextColorValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mHeaderSubtitle, headerModelDayOfWeekTextValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerModel.dayOfMonthText
        flag 1 (0x2L): headerModel.textColor
        flag 2 (0x4L): headerModel.dayOfWeekText
        flag 3 (0x8L): headerModel
        flag 4 (0x10L): null
    flag mapping end*/
}
