/*
 * Abstract binding base with one icon view and a protected institution entity field that
 * subclasses are left to fill.
 */
package app.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ImageViewModelBinding extends androidx.databinding.ViewDataBinding {
    protected app.account2.InstitutionEntity viewModel;
    @NonNull
    public final android.widget.ImageView iconView;

    protected ImageViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
    }

    /**
     * The entity passed in may be null, as the annotation allows.
     */
    public abstract void setViewModel(@Nullable app.account2.InstitutionEntity ViewModel);

}
