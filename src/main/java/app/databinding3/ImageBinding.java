/*
 * Holds the single ImageView of a layout with no variables; the subclass finds the view and passes
 * it to this constructor.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding
{
	@NonNull
	public final ImageView imageView;

	protected ImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView)
	{
		super(_bindingComponent, _root, _localFieldCount);

		this.imageView = imageView;
	}
}
