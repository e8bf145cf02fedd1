/*
 * Shows one of two resource strings in a single text view depending on a boolean enabled flag.
 * setEnabled stores the value, sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings snapshots and clears the bits and rewrites the text when either is set. The text
 * view is the layout's root and sits in slot 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.fragment.BindingIds;
import app.resources3.ResourceIds2;

public class TextToggleBinding extends FlagBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sparseIds = null;
    // views
    @NonNull
    private final TextView textView;
    // state
    private long dirtyFlags = -1;

    public TextToggleBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View aView) {
        this(bindingComponent, aView, ViewDataBinding.mapBindings(
                bindingComponent, aView, 1, includedLayouts, sparseIds));
    }

    private TextToggleBinding(
            DataBindingComponent bindingComponent,
            View aView,
            Object[] bindings) {
        super(bindingComponent, aView, 0);
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(aView);
        // Replaces the field's initial all-bits value with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.enabled);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Variables
        boolean enabled = this.enabled;
        // Values
        java.lang.String text = null;
        // Adds 0x8 for enabled or 0x4 for disabled to the local copy only; the string chosen below
        // depends on the enabled value itself.
        long updatedFlags = (dirtyFlags & 0x3) != 0 ? dirtyFlags | (enabled ? 0x8L : 0x4L) : dirtyFlags;
        if ((updatedFlags & 0x3) != 0) {
            // Example: enabled false selects toggleOffText and enabled true selects toggleOnText,
            // both read from the text view's resources.
            text = !enabled ? this.textView.getResources().getString(ResourceIds2.toggleOffText) : this.textView.getResources().getString(ResourceIds2.toggleOnText);
        }
        // When neither bit was set the text is left untouched, so a pass with no change keeps the
        // current string.
        if ((dirtyFlags & 0x3) != 0) {
            // field: android.widget.TextView#text
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int index, final Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A null value fails on unboxing with NullPointerException and a non-Boolean value with
        // ClassCastException; other ids return false.
        if (BindingIds.enabled == variableId) {
            setEnabled((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
