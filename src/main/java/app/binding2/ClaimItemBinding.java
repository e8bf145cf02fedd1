/*
 * Declares the bindable state of a claim row (a display string, a Claim2 and a ClaimHandler) with
 * abstract setters through which a concrete binding receives each value.
 */
package app.binding2;

import app.claims.Claim2;
import app.claims.ClaimHandler;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ClaimItemBinding extends ViewDataBinding {
    @Bindable
    protected String text;
    @Bindable
    protected Claim2 item;
    @Bindable
    protected ClaimHandler listener;

    protected ClaimItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable Claim2 item);

    public abstract void setText(@Nullable String text);

    public abstract void setListener(@Nullable ClaimHandler listener);

}
