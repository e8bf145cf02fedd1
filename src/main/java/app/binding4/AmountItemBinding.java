/*
 * Binds a row of three text views inside a constraint layout to five variables: amount, subtitle,
 * label, value and a click listener. Each setter stores its variable, sets its own bit in
 * mDirtyFlags under the object lock and asks for a rebind. executeBindings later takes and clears
 * the bits and pushes only the affected values into the views. Bit 0x20 stands for a full refresh
 * and is part of every mask, so invalidateAll, called at the end of construction, makes the first
 * pass write every view.
 */
package app.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.adapters.TextBinder;
import app.ui.adapters.ViewBinder;
import jp.ralralia.vault.BindingIds;

public class AmountItemBinding extends ButtonRowBaseBinding  {

    /**
     * Both tables are null, so mapBindings uses no included layouts and no views located by id
     * alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AmountItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array: slot 0 is the root constraint layout, and slots 1
        // to 3 are the text views handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AmountItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Each mapped view has its tag cleared, and setRootTag then marks the root with this
        // binding so the binding can be found again from the view.
        this.amountView.setTag(null);
        this.labelView.setTag(null);
        this.titleView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs in the bit, dropping any pending bits; this loses
                // nothing, because 0x20 alone already selects every update in executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including one that a setter has set but no pass has consumed yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its BindingIds id to the matching setter, and returns false for any id
     * not listed so the caller can tell the value was not taken.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.amount == variableId) {
            setAmount((double) variable);
        }
        else if (BindingIds.label == variableId) {
            setLabel((String) variable);
        }
        else if (BindingIds.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingIds.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else if (BindingIds.value == variableId) {
            setValue((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAmount(double Amount) {
        this.mAmount = Amount;
        synchronized(this) {
            // Bit layout used by every setter and mask: 0x1 amount, 0x2 label, 0x4 click listener,
            // 0x8 subtitle, 0x10 value, 0x20 full refresh.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding about the new value; requestRebind
        // only schedules executeBindings, so the views update later, not here.
        notifyPropertyChanged(BindingIds.amount);
        super.requestRebind();
    }
    public void setLabel(String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.label);
        super.requestRebind();
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.subtitle);
        super.requestRebind();
    }
    public void setValue(@Nullable String Value) {
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.value);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is ever registered and no change is
        // reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a setter that runs during the
        // pass sets its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        double amount = mAmount;
        java.lang.String label = mLabel;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String subtitle = mSubtitle;
        java.lang.String value = mValue;
        boolean valueNotNull = false;
        boolean valueNotEmpty = false;
        boolean valueVisible = false;

        // 0x30 means value or full refresh. The local flags gain 0x80 when value is non-null and
        // 0x40 when it is null, and only the 0x80 case goes on to call isEmpty.
        if ((dirtyFlags & 0x30L) != 0) {
                // read value != null
                valueNotNull = (value) != (null);
            if((dirtyFlags & 0x30L) != 0) {
                if(valueNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
                // read !value.isEmpty()
                valueNotEmpty = !((value) != (null) ? value.isEmpty() : false);
        }
        if ((dirtyFlags & 0x30L) != 0) {
                // read value != null ? !value.isEmpty() : false
                valueVisible = valueNotNull ? valueNotEmpty : false;
        }
        // 0x29 is amount, subtitle or full refresh; TextBinder formats the amount view from amount
        // and subtitle together, so a change to either one redraws it.
        if ((dirtyFlags & 0x29L) != 0) {
            TextBinder.setCurrencyText(this.amountView, amount, subtitle);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, value);
            ViewBinder.setVisible(this.labelView, valueVisible);
        }
        // 0x22 is label or full refresh; the label variable goes to titleView, while value goes to
        // labelView above.
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, label);
        }
        // 0x24 is click listener or full refresh; the listener is set on the root layout, so the
        // whole row receives clicks, and a null listener is passed through as is.
        if ((dirtyFlags & 0x24L) != 0) {
            this.mboundView0.setOnClickListener(clickListener);
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x20
     * before any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
