/*
 * Declares the views of an expandable parent-category row and the category it shows. A subclass
 * supplies the views through the constructor and implements setUnit to fill them, and inflate
 * builds the row through the default component.
 */
package app.databinding3;

import app.account2.CategoryEntity;
import app.category.ColorRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout row_category_expandable: a parent category's row with its icon, name and the
 * button that shows or hides its children.
 */
public abstract class AppStrings extends ViewDataBinding
{
	@NonNull
	public final ImageView image;

	@NonNull
	public final TextView title;

	@NonNull
	public final ImageView expandButton;

	/**
	 * Starts null and is filled by setUnit; it is protected so the subclass that binds it can read
	 * it.
	 */
	@Nullable
	protected CategoryEntity unit;

	protected AppStrings(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, TextView title, ImageView expandButton)
	{
		super(_bindingComponent, _root, _localFieldCount);

		this.image = image;
		this.title = title;
		this.expandButton = expandButton;
	}

	@NonNull
	public static AppStrings inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		// With attachToRoot false, root only supplies layout parameters; the cast throws
		// ClassCastException if the layout maps to another binding class.
		return (AppStrings) ViewDataBinding.inflateInternal(inflater, ColorRes.row_category_expandable, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public abstract void setUnit(@Nullable CategoryEntity unit);
}
