/*
 * Abstract binding with no views of its own that keeps one enabled flag and leaves its setter to
 * subclasses.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FlagBinding extends ViewDataBinding {

    protected boolean enabled;

    protected FlagBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setEnabled(boolean enabled);
}
