/*
 * Abstract binding base that holds four text views and a bindable CurrencyAmount, which subclasses
 * store through setItem. Unlike the date and empty-room bases, it has no static bind helpers and
 * no getter for the item.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class FourTextBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView textA;
    @NonNull
    public final android.widget.TextView textB;
    @NonNull
    public final android.widget.TextView textC;
    @NonNull
    public final android.widget.TextView textD;
    @Bindable
    protected app.groupsummary.CurrencyAmount mItem;

    protected FourTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView textA
        , android.widget.TextView textB
        , android.widget.TextView textC
        , android.widget.TextView textD
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        this.textD = textD;
    }
    /**
     * The annotation allows null, so an implementation has to handle an absent amount.
     */
    public abstract void setItem(@Nullable app.groupsummary.CurrencyAmount Item);

}
