/*
 * Declares an image view, a title view and a nullable CategoryEntity item, which subclasses bind
 * through setItem; unlike its sibling bindings it has no bind or inflate helpers.
 */
package app.databinding3;

import app.account2.CategoryEntity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDetailBinding extends ViewDataBinding
{
	@NonNull
	public final ImageView image;

	@NonNull
	public final TextView title;

	@Nullable
	protected CategoryEntity item;

	protected ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, TextView title)
	{
		super(_bindingComponent, _root, _localFieldCount);

		this.image = image;
		this.title = title;
	}

	public abstract void setItem(@Nullable CategoryEntity item);
}
