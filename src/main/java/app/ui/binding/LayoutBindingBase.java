/*
 * Abstract data binding for the baseListViewEmptyRoomFooterLayout layout that exposes one
 * TextView. Its static inflate methods inflate that layout through the data binding framework and
 * cast the result to this type, so the binding class the framework creates for that layout must
 * extend LayoutBindingBase.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.ralralia.core.legacy.LayoutIds;

public abstract class LayoutBindingBase extends ViewDataBinding {
    public final TextView textView;

    protected LayoutBindingBase(Object bindingComponent, View root, int localFieldCount,
            TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

    public static LayoutBindingBase inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Falls back to the default DataBindingComponent set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutBindingBase inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the binding created for the layout does not extend
        // this class.
        return (LayoutBindingBase) ViewDataBinding.inflateInternal(inflater, LayoutIds.baseListViewEmptyRoomFooterLayout, root,
                attachToRoot, bindingComponent);
    }
}
