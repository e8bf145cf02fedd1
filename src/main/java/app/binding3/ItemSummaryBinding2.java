/*
 * Holds the three views of a spending summary row (a value, an icon and a label) along with the
 * title and the category data item that fill them. A generated subclass implements setItem and
 * setTitle, and bind attaches an existing view using the default component when none is passed.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.spending.SpendingSummaryCategoryData;
import resources.LayoutIds;

/**
 * ItemSummaryBinding2 binding.
 */
public abstract class ItemSummaryBinding2 extends ViewDataBinding {
    public final TextView valueView;
    public final ImageView iconView;
    public final TextView labelView;
    protected String title;
    /**
     * Read by the subclass for the category name, the icon key and the amount.
     */
    protected SpendingSummaryCategoryData item;

    protected ItemSummaryBinding2(Object obj, View view, int i, TextView valueView,
                                  ImageView iconView, TextView labelView
    ) {
        super(obj, view, i);
        this.valueView = valueView;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    public static ItemSummaryBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSummaryBinding2 bind(@NonNull View view,
                                           @Nullable Object obj
    ) {
        return (ItemSummaryBinding2) bind(obj, view, LayoutIds.itemSummary);
    }

    public abstract void setItem(@Nullable SpendingSummaryCategoryData spendingSummaryCategoryData);

    public abstract void setTitle(@Nullable String s);
}
