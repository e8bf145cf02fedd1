/*
 * Holds a label and a value text view between two guidelines, plus the CalendarEvent they display.
 * A subclass implements setData and fills the texts.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.account.store.CalendarEvent;

public abstract class DateRangeBinding extends ViewDataBinding {
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final TextView valueText;
    /**
     * This field is written by setData and read when bindings run. It may be null, in which case
     * the views receive null values.
     */
    protected CalendarEvent data;

    protected DateRangeBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline startGuideline, TextView labelText, Guideline endGuideline, TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startGuideline = startGuideline;
        this.labelText = labelText;
        this.endGuideline = endGuideline;
        this.valueText = valueText;
    }

    public abstract void setData(@Nullable CalendarEvent data);
}
