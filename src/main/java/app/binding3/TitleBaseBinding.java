/*
 * Abstract binding base with two text views and a bindable CurrencyAmount item that subclasses
 * store through setItem. getItem returns the protected field directly, so it shows the last stored
 * item even before a rebind has run.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class TitleBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView textA;
    @NonNull
    public final android.widget.TextView textB;
    @Bindable
    protected app.groupsummary.CurrencyAmount mItem;

    protected TitleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView textA
        , android.widget.TextView textB
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textA = textA;
        this.textB = textB;
    }
    public abstract void setItem(@Nullable app.groupsummary.CurrencyAmount Item);

    @Nullable
    public app.groupsummary.CurrencyAmount getItem() {
        return mItem;
    }

}
