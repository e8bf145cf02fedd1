/*
 * Abstract base for bindings that expose no views or variables of their own; the constructor only
 * forwards its three arguments to ViewDataBinding.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BaseLayoutBinding extends ViewDataBinding {

    protected BaseLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
