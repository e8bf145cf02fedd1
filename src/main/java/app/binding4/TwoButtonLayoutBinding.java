/*
 * Binds a click listener onto the primary button and a label text onto the secondary TextView of a
 * LinearLayout. setClickListener sets bit 1 and setLabel sets bit 2 under the lock, then each
 * requests a rebind. executeBindings takes the bits and applies each value when its own bit or the
 * full-refresh bit 4 is set. The tertiary TextView is mapped but receives no value here.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.ralralia.vault.BindingIds;
import jp.ralralia.vault.VaultViewIds;

public class TwoButtonLayoutBinding extends TwoButtonBinding {
    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // The caption view is located by id into slot 3.
        viewsWithIds.put(VaultViewIds.caption, 3);
    }

    private final LinearLayout container;
    private long pendingFlags;

    public TwoButtonLayoutBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, includes, viewsWithIds));
    }

    private TwoButtonLayoutBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slots: 0 root LinearLayout, 1 secondary text, 2 primary button, 3 caption found by id.
        super(component, view, 0, (Button)bindings[2], (TextView)bindings[1], (TextView)bindings[3]);
        this.pendingFlags = -1L;
        this.primaryButton.setTag(null);
        this.secondaryText.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    // listener
    public void setClickListener(View.OnClickListener clickListener) {
        super.clickListener = clickListener;
        synchronized (this) {
            pendingFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.primaryClickId);
        super.requestRebind();
    }

    // text
    public void setLabel(String label) {
        super.text = label;
        synchronized (this) {
            pendingFlags |= 2L;
        }
        notifyPropertyChanged(BindingIds.labelId);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // primaryClickId and labelId are the only variables and other ids return false; a wrongly
        // typed value throws ClassCastException.
        boolean variableSet = true;
        if (BindingIds.primaryClickId == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BindingIds.labelId == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    protected void executeBindings() {
        long j = 0l;
        synchronized(this) {
            j = this.pendingFlags;
            this.pendingFlags = 0l;
        }
        final View.OnClickListener clickListener = this.clickListener;
        final String text = this.text;
        // Masks: 5 is click 1 or full 4, and 6 is label 2 or full 4. For example, after
        // invalidateAll both values apply, but after setLabel only the text does.
        long l1 = (j & 6);
        boolean bool1 = (j & 5) != 0l;
        if (bool1) {
            this.primaryButton.setOnClickListener(clickListener);
        }
        if (l1 != 0) {
            // TextViewBindingAdapter.setText skips the update when the new text has the same
            // contents as the current one.
            TextViewBindingAdapter.setText(this.secondaryText, text);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the constructor's -1 with the full-refresh bit, so the first pass applies
            // both values.
            pendingFlags = 4;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
