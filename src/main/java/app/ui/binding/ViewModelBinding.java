package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import jp.ralralia.core.legacy.MessageOverlayView;

/**
 * Abstract binding base holding one ImageView and a protected OverlayViewModel; a subclass stores
 * the model in setViewModel, as ViewModelItemBinding does, and reads it when it executes bindings.
 */
public abstract class ViewModelBinding extends ViewDataBinding {
    public final ImageView imageView;
    protected MessageOverlayView.OverlayViewModel viewModel;

    protected ViewModelBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setViewModel(MessageOverlayView.OverlayViewModel viewModel);
}
