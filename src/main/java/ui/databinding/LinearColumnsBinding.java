/*
 * Abstract binding that exposes an included toolbar binding and six LinearLayout columns, with no
 * bindable variables. Subclasses pass the mapped views through the constructor, which only stores
 * them.
 */
package ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.databinding.common.ToolbarBindingBase;

public abstract class LinearColumnsBinding extends ViewDataBinding  {

    public final ToolbarBindingBase includedBinding;
    public final LinearLayout firstColumn;
    public final LinearLayout secondColumn;
    public final LinearLayout thirdColumn;
    public final LinearLayout fourthColumn;
    public final LinearLayout fifthColumn;
    public final LinearLayout sixthColumn;

    /**
     * The column parameters run first through sixth. Subclasses must pass views in this order, not
     * in the slot order of their id map.
     */
    protected LinearColumnsBinding(Object bindingComponent,
                                   View root,
                                   int localFieldCount,
                                   ToolbarBindingBase includedBinding,
                                   LinearLayout firstColumn,
                                   LinearLayout secondColumn,
                                   LinearLayout thirdColumn,
                                   LinearLayout fourthColumn,
                                   LinearLayout fifthColumn,
                                   LinearLayout sixthColumn) {
        super(bindingComponent, root, localFieldCount);
        this.includedBinding = includedBinding;
        this.firstColumn = firstColumn;
        this.secondColumn = secondColumn;
        this.thirdColumn = thirdColumn;
        this.fourthColumn = fourthColumn;
        this.fifthColumn = fifthColumn;
        this.sixthColumn = sixthColumn;
    }

}
