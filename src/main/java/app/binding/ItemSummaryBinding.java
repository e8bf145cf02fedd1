/*
 * Declares the view references and the two bindable variables, a label string and a notification
 * preference record, used by item-summary layouts; a concrete subclass fills the views in its
 * constructor and implements both setters so that each change schedules a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.account2.NotificationPreferenceRecord;

public abstract class ItemSummaryBinding extends ViewDataBinding {

    /**
     * Both variables may be null and are read only by the subclass during its binding pass.
     */
    @Nullable
    protected String label;
    @Nullable
    protected NotificationPreferenceRecord item;

    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final TextView detailView;

    protected ItemSummaryBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextView title,
            ImageView icon,
            TextView value,
            TextView detail) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = title;
        this.iconView = icon;
        this.valueView = value;
        this.detailView = detail;
    }

    public abstract void setLabel(@Nullable String aLabel);

    public abstract void setItem(@Nullable NotificationPreferenceRecord anItem);
}
