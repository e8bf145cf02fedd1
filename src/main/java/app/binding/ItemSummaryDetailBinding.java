/*
 * Binds a notification preference record and a label string to a row showing a category icon, an
 * enabled or disabled state text, a title and an optional threshold amount. Each setter stores its
 * value, sets one dirty bit and requests a rebind; executeBindings later snapshots and clears the
 * bits and uses them to decide which views to refresh. Bit 0x1 marks the item, 0x2 the label and
 * 0x4 a full invalidation, and 0x40 is added during a pass when the item is enabled.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.account2.NotificationPreferenceRecord;
import app.fragment.BindingIds;
import app.resources3.ResourceIds2;
import app.ui.adapters.CategoryIconBinder;
import app.ui.adapters.TextBinder;
import app.ui.adapters.ViewBinder;

public class ItemSummaryDetailBinding extends ItemSummaryBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sparseIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // state
    private long dirtyFlags = -1;

    public ItemSummaryDetailBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View aView) {
        this(bindingComponent, aView, ViewDataBinding.mapBindings(
                bindingComponent, aView, 5, includedLayouts, sparseIds));
    }

    private ItemSummaryDetailBinding(
            DataBindingComponent bindingComponent,
            View aView,
            Object[] bindings) {
        super(bindingComponent, aView, 0, (TextView) bindings[4],
                (ImageView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2]);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueView.setTag(null);
        this.detailView.setTag(null);
        setRootTag(aView);
        // Replaces the field's initial all-bits value with 0x4, so the first pass treats the item
        // as changed and sets every view.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under one lock, so a setter that runs during the
            // pass adds its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Variables
        NotificationPreferenceRecord item = this.item;
        String label = this.label;
        // Values
        java.lang.String title = null;
        java.lang.String color;
        boolean enabled;
        java.lang.String stateText;
        long threshold;
        java.lang.String icon;
        if ((dirtyFlags & 0x7) != 0) {
            // Item fields are read only when the item changed or everything was invalidated; on a
            // label-only change the icon, color and state text stay null, but those views are not
            // updated then.
            long itemFlags = dirtyFlags & 0x5;
            if (itemFlags != 0) {
                if (item != null) {
                    // read item.title
                    title = item.getTitleValue();
                    // read item.color
                    color = item.getColorValue();
                    // read item.enabled
                    enabled = item.isEnabledValue();
                    // read item.icon
                    icon = item.getIconValue();
                } else {
                    color = null;
                    icon = null;
                    enabled = false;
                }
                if (itemFlags != 0) {
                    // Records the branch taken: an enabled item adds 0x50, which includes the 0x40
                    // read by the threshold check below, and a disabled item adds 0x28 instead.
                    dirtyFlags |= enabled ? 0x50L : 0x28L;
                }
                stateText = this.valueView.getResources().getString(enabled ? ResourceIds2.enabledStateText : ResourceIds2.disabledStateText);
            } else {
                stateText = null;
                color = null;
                icon = null;
                enabled = false;
            }
            // The threshold is parsed on every pass with any bit in 0x7 set, including a
            // label-only change, because the title text below combines it with the label.
            if (item != null) {
                // read item.parseThresholdAmount()
                threshold = item.parseThresholdAmount();
            } else {
                threshold = 0;
            }
        } else {
            threshold = 0;
            icon = null;
            stateText = null;
            color = null;
            enabled = false;
        }
        // the threshold is only shown for enabled items with a positive amount
        boolean thresholdVisible = (dirtyFlags & 0x40) != 0 && threshold > 0;
        long itemChanged = dirtyFlags & 0x5;
        // Example: an enabled item with a threshold of 500 keeps the title visible; a threshold of
        // 0 or a disabled item hides it, and when only the label changed the visibility is left as
        // it was.
        if (itemChanged == 0 || !enabled) {
            thresholdVisible = false;
        }
        if (itemChanged != 0) {
            ViewBinder.setVisible(this.titleView, thresholdVisible);
            CategoryIconBinder.setNotificationCategoryIcon(this.iconView, icon, color);
            TextViewBindingAdapter.setText(this.valueView, stateText);
            TextViewBindingAdapter.setText(this.detailView, title);
            TextBinder.setNotificationTextColor(this.detailView, color);
            // The content description is set to the item title only on platform level 4 and above.
            if(getBuildSdkInt() >= 4) {
                // field: contentDescription
                // api: 4
                this.iconView.setContentDescription(title);
            }
        }
        if ((dirtyFlags & 0x7) != 0) {
            // The title view shows the threshold formatted with the label whenever the item, the
            // label or everything changed.
            TextBinder.setCurrencyText(this.titleView, threshold, label);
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
            // Replaces any pending bits with 0x4, which falls inside both the 0x5 and 0x7 masks,
            // so the next pass refreshes every view.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int index, final Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the binding id and returns false for any other id; a value of the wrong
        // type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BindingIds.item == variableId) {
            setItem((NotificationPreferenceRecord) variable);
        }
        else if (BindingIds.label == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLabel(@Nullable String Label) {
        this.label = Label;
        synchronized(this) {
            // Only the label bit is set, so the next pass re-parses the threshold and reformats
            // the title text without touching the other views.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.label);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable NotificationPreferenceRecord Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }
}
