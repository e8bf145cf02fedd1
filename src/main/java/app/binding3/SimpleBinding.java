/*
 * Base binding with no views or inputs of its own, passing construction straight to
 * ViewDataBinding.
 */
package app.binding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleBinding extends ViewDataBinding {

    protected SimpleBinding(final Object _bindingComponent, final View _root, final int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
