/*
 * Abstract data binding for a transaction section header row: it holds the two guidelines, the
 * separator, the date and amount text views, and the bindable CurrencyEvent item. A generated
 * subclass passes the views to the constructor and implements setItem.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * A cash transaction section header: the day and the day's amount, between two guides and above a
 * separator.
 */
public abstract class RowBaseBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideStart;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideEnd;
    @NonNull
    public final View separator;
    @NonNull
    public final android.widget.TextView dateView;
    @NonNull
    public final android.widget.TextView amountView;
    @Bindable
    protected app.account.store.CurrencyEvent mItem;

    protected RowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline guideStart
        , androidx.constraintlayout.widget.Guideline guideEnd
        , View separator
        , android.widget.TextView dateView
        , android.widget.TextView amountView
    ) {
        // The root and the count of observed fields go to ViewDataBinding before the views are
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.guideStart = guideStart;
        this.guideEnd = guideEnd;
        this.separator = separator;
        this.dateView = dateView;
        this.amountView = amountView;
    }

    /**
     * The concrete binding implements this; a null item is allowed.
     */
    public abstract void setItem(@Nullable app.account.store.CurrencyEvent Item);
}
