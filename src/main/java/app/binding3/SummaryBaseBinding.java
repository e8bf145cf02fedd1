/*
 * Abstract binding base for a summary row made of two guidelines, a divider and three text views,
 * plus a bindable CurrencyEvent item that subclasses set through setItem. The views arrive already
 * mapped from the subclass constructor and, because the fields are final, they stay fixed for the
 * life of the binding.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class SummaryBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideStart;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideEnd;
    @NonNull
    public final android.widget.TextView textFirst;
    @NonNull
    public final android.widget.TextView textSecond;
    @NonNull
    public final android.widget.TextView textThird;
    /**
     * Protected, so the subclass's executeBindings reads it directly; the base offers no getter
     * for it.
     */
    @Bindable
    protected app.account.store.CurrencyEvent mItem;

    protected SummaryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline guideStart
        , android.view.View divider
        , androidx.constraintlayout.widget.Guideline guideEnd
        , android.widget.TextView textFirst
        , android.widget.TextView textSecond
        , android.widget.TextView textThird
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideStart = guideStart;
        this.divider = divider;
        this.guideEnd = guideEnd;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
    }
    /**
     * The annotation allows null, which stands for no event.
     */
    public abstract void setItem(@Nullable app.account.store.CurrencyEvent Item);

}
