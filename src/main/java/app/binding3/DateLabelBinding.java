/*
 * Abstract binding base for a layout with one label TextView and a bindable Date, which subclasses
 * store through setDate. The static bind methods attach to an already inflated view using the date
 * label layout id. The one-argument form supplies DataBindingUtil's default component, and both
 * cast the result to this type.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class DateLabelBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView label;
    @Bindable
    protected java.util.Date mDate;

    protected DateLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }
    public abstract void setDate(@Nullable java.util.Date Date);
    public static DateLabelBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DateLabelBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (DateLabelBinding)bind(bindingComponent, view, app.config2.LayoutIds.dateLabel);
    }
}
