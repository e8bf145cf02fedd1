/*
 * Declares the title and subtitle text views of a header layout and a bindable DateItemViewModel.
 * Unlike the other bases, it offers no static bind helpers, and setHeaderModel is left to a
 * subclass.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.claims.DateStripAdapter;

public abstract class HeaderBinding extends ViewDataBinding {
    public final TextView mHeaderTitle;
    public final TextView mHeaderSubtitle;
    @Bindable
    protected DateStripAdapter.DateItemViewModel mHeaderModel;

    protected HeaderBinding(Object bindingComponent, View root, int localFieldCount
            , TextView mHeaderTitle, TextView mHeaderSubtitle) {
        super(bindingComponent, root, localFieldCount);
        this.mHeaderTitle = mHeaderTitle;
        this.mHeaderSubtitle = mHeaderSubtitle;
    }

    public abstract void setHeaderModel(@Nullable DateStripAdapter.DateItemViewModel headerModel);
}
