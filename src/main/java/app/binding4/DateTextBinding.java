/*
 * Abstract base holding the title and date views of a date row, plus the date and text variables
 * that a subclass's setters fill and its executeBindings reads. It has no binding logic of its
 * own.
 */
package app.binding4;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class DateTextBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView textView;
    protected DateTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView title
        , android.widget.TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.textView = textView;
    }
    /**
     * Both start null and stay null until a setter runs; DateItemBinding passes them to its
     * binders unchecked.
     */
    protected java.util.Date date;
    protected java.lang.String text;
}
