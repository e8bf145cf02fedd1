/*
 * Holds one TextView and a protected int count. CountTextBinding writes count in its setter and
 * shows it in that view.
 */
package app.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CounterBaseBinding extends ViewDataBinding {
    protected int count;


    @NonNull
    public final android.widget.TextView countView;

    protected CounterBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView countView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countView = countView;
    }
}
