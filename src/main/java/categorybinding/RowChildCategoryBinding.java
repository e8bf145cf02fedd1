/*
 * Declares the views and the item field of the child-category row. inflate builds the concrete
 * binding through data binding's default component for the layout id ColorRes.row_child_category,
 * and subclasses turn setItem into a rebind that fills image and title from item.
 */
package categorybinding;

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
 * Binding of layout row_child_category: a child category's row with its icon, name and edit
 * button.
 */
public abstract class RowChildCategoryBinding extends ViewDataBinding
{
	@NonNull
	public final ImageView image;

	@NonNull
	public final TextView title;

	@NonNull
	public final ImageView editButton;

	/**
	 * Null until setItem runs. Subclasses read it when binding.
	 */
	@Nullable
	protected CategoryEntity item;

	/**
	 * The views arrive already found by the subclass's mapBindings call.
	 */
	protected RowChildCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, TextView title, ImageView editButton)
	{
		super(_bindingComponent, _root, _localFieldCount);

		this.image = image;
		this.title = title;
		this.editButton = editButton;
	}

	@NonNull
	public static RowChildCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		// The cast holds only if the binding made for this layout id extends this class.
		return (RowChildCategoryBinding) ViewDataBinding.inflateInternal(inflater, ColorRes.row_child_category, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Implementations store the item and schedule a rebind.
	 */
	public abstract void setItem(@Nullable CategoryEntity item);
}
