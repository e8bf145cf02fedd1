/*
 * Typed holder for the layout inflated from VaultLayoutIds.buttonLayout, exposing its Button. Both
 * inflate overloads settle which binding component to use and then hand off to the library's
 * inflateInternal, which builds the concrete subclass.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.ralralia.vault.VaultLayoutIds;

public abstract class ButtonLayoutBinding extends ViewDataBinding {
    public final Button button;

    protected ButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  Button button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    public static ButtonLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Uses whatever default component DataBindingUtil currently holds, so callers need not
        // pass one.
        return inflate(inflater, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }
    public static ButtonLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent,
            Object component) {
        // The cast holds only if the inflated layout produces a subclass of this type; otherwise a
        // ClassCastException is thrown here.
        return (ButtonLayoutBinding)inflateInternal(inflater, VaultLayoutIds.buttonLayout, parent, attachToParent, component);
    }
}
