/*
 * Binds a list row that switches between an expanded nested list and a collapsed date line, and
 * shows a formatted date. The setters for expanded and date store the value in fields inherited
 * from ListBinding, set a bit and request a rebind. executeBindings then sets opposite visibility
 * on listView and the date view, and formats the date into emptyText.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.BR;
import app.res.ViewIds;
import app.ui.adapters.TextBinder;
import app.ui.adapters.ViewBinder;

import java.util.Date;

public class ItemDateToggleBindingImpl extends ListBinding  {

    /**
     * Bits: 0x1 expanded, 0x2 date, 0x4 full rebind set by invalidateAll.
     */
    private long dirtyFlags = -1;

    public ItemDateToggleBindingImpl(
            DataBindingComponent bindingComponent,
            View view) {
        // Ten slots: the views listed in viewIds fill slots 4 to 9 by resource id, and tagged
        // views fill slots 0 to 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, includedLayouts, viewIds));
    }
    private ItemDateToggleBindingImpl(
            DataBindingComponent bindingComponent,
            View view,
            Object[] bindings) {
            super(bindingComponent, view, 0,
                    (Guideline) bindings[4],
                    (FrameLayout) bindings[9],
                    (RecyclerView) bindings[2],
                    (RecyclerView) bindings[7],
                    (Guideline) bindings[5],
                    (View) bindings[6],
                    (View) bindings[8],
                    (TextView) bindings[1]);
        this.listView.setTag(null);
        // The root layout and the date line are held only in this class, as private fields.
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.dateView = (TextView) bindings[3];
        this.dateView.setTag(null);
        this.emptyText.setTag(null);
            setRootTag(view);
            invalidateAll();
    }

    @Override
    public void invalidateAll() {
            synchronized(this) {
                    dirtyFlags = 0x4L;
            }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
            synchronized(this) {
                    if (dirtyFlags != 0) {
                        return true;
                    }
            }
            return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (BR.expanded == variableId) {
                // The value is unboxed, so a null Boolean for the expanded id throws
                // NullPointerException.
                setExpanded((Boolean) variable);
            }
            else if (BR.itemDate == variableId) {
                // The layout's itemDate variable is routed to setDate.
                setDate((Date) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.expanded);
        super.requestRebind();
    }
    @Override
    public void setDate(Date date) {
        this.date = date;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemDate);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId ) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long _dirtyFlags;
        synchronized(this) {
            _dirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean expanded = this.expanded;
        boolean collapsed = false;
        Date date = this.date;

        // Derived from the field on every pass so the two views always get opposite values; for
        // example, expanded true passes true for listView and false for dateView.
        collapsed = expanded == false;

        // 0x5 covers a new expanded value or a full rebind; after setExpanded alone the mask 0x1
        // passes here and fails 0x6, so the date text is left as it was.
        if ((_dirtyFlags & 0x5L) != 0) {
                    ViewBinder.setVisible(listView, expanded);
                    ViewBinder.setVisible(dateView, collapsed);
        }
        if ((_dirtyFlags & 0x6L) != 0) {
                    // The formatted date goes into emptyText, not into dateView.
                    TextBinder.setFormattedDate(emptyText, date, 52);
        }
    }



    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Slot numbers for views reached by resource id rather than by binding tag.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
            viewIds.put(ViewIds.guidelineStart, 4);
            viewIds.put(ViewIds.guidelineEnd, 5);
            viewIds.put(ViewIds.listDivider, 6);
            viewIds.put(ViewIds.nestedList, 7);
            viewIds.put(ViewIds.footerDivider, 8);
            viewIds.put(ViewIds.listContainer, 9);
    }

    // views
    private final ConstraintLayout container;
    private final TextView dateView;

}
