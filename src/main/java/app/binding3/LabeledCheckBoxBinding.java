/*
 * Abstract base for bindings whose layout has a label TextView and a CheckBox. Subclasses locate
 * both views and pass them in, and they are exposed as public final fields.
 */
package app.binding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LabeledCheckBoxBinding extends ViewDataBinding {
    public final android.widget.TextView label;
    public final android.widget.CheckBox checkBox;

    protected LabeledCheckBoxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView label
        , android.widget.CheckBox checkBox
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.checkBox = checkBox;
    }
}
