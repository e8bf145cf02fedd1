/*
 * Declares the views and the single view model variable of a layout that holds two buttons, a
 * close button, a text input and two icons; a subclass does the binding work. bind and
 * bindWithComponent attach to a root that is already inflated. bind passes the default component.
 * bindWithComponent hands root, component and ColorRes.colorSurface, used as the layout id, to
 * ViewDataBinding.bind and casts the result. The constructor only stores the views the subclass
 * found, while the subclass keeps the dirty flags and does the rebinding.
 */
package app.databinding3;

import app.category.ColorRes;
import jp.ralralia.category.CustomCategoryViewModel;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class CategoryItemBinding extends ViewDataBinding
{
	@NonNull
	public final Button submitButton;

	@NonNull
	public final Button deleteButton;

	@NonNull
	public final FrameLayout container;

	@NonNull
	public final ImageButton closeButton;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final ImageView iconImage;

	@NonNull
	public final TextInputLayout inputLayout;

	@NonNull
	public final TextView countText;

	@NonNull
	public final ImageView clearIcon;

	@NonNull
	public final View divider;

	/**
	 * Set through setCategory and read by the subclass on each binding pass; it may be null, and
	 * the subclass then falls back to null values, 0 and false.
	 */
	protected CustomCategoryViewModel category;

	protected CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, Button submitButton, Button deleteButton, FrameLayout container, ImageButton closeButton, TextView titleText, ImageView iconImage, TextInputLayout inputLayout, TextView countText, ImageView clearIcon, View divider)
	{
		super(_bindingComponent, _root, _localFieldCount);

		this.submitButton = submitButton;
		this.deleteButton = deleteButton;
		this.container = container;
		this.closeButton = closeButton;
		this.titleText = titleText;
		this.iconImage = iconImage;
		this.inputLayout = inputLayout;
		this.countText = countText;
		this.clearIcon = clearIcon;
		this.divider = divider;
	}

	@Nullable
	public static CategoryItemBinding bind(@NonNull View root)
	{
		return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
	}

	@Nullable
	public static CategoryItemBinding bindWithComponent(@NonNull View root, @Nullable Object component)
	{
		// The layout id tells the binding mapper which binding class to build for root.
		return (CategoryItemBinding) ViewDataBinding.bind(component, root, ColorRes.colorSurface);
	}

	public abstract void setCategory(@Nullable CustomCategoryViewModel category);
}
