/*
 * Declares the image, title and icon views and a CategoryEntity item for a row layout, and leaves
 * the binding to a subclass. inflate uses the default component. inflateWithComponent inflates
 * ColorRes.colorHint, used as the layout id, through ViewDataBinding.inflateInternal and casts the
 * result; the view is attached to root only when attachToRoot is true.
 */
package app.databinding3;

import app.category.ColorRes;
import app.account2.CategoryEntity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBinding extends ViewDataBinding
{
	@NonNull
	public final ImageView image;

	@NonNull
	public final TextView title;

	@NonNull
	public final ImageView icon;

	/**
	 * Assigned by setItem in the subclass; when it is null, the subclass passes null text and a
	 * null icon key to the views.
	 */
	protected CategoryEntity item;

	protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, TextView title, ImageView icon)
	{
		super(_bindingComponent, _root, _localFieldCount);

		this.image = image;
		this.title = title;
		this.icon = icon;
	}

	@NonNull
	public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
	{
		return (ItemBinding) ViewDataBinding.inflateInternal(inflater, ColorRes.colorHint, root, attachToRoot, component);
	}

	public abstract void setItem(@Nullable CategoryEntity item);
}
