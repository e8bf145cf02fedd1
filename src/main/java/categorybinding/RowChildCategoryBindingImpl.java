/*
 * Fills the child-category row. setItem, or setVariable with the id CategoryLimits.padding, stores
 * the entity in item, sets dirty bit 1 and requests a rebind. executeBindings takes and clears the
 * bits under the lock, then writes the icon key to the image's icon and content description and
 * the name to the title. The edit button gets no binding here.
 */
package categorybinding;

import app.account2.CategoryEntity;
import app.category.CategoryLimits;
import app.resources3.ResourceIds;
import app.ui.adapters.CategoryIconBinder;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding of layout row_child_category: the category's icon key and name go to the image and the title.
 * Dirty bits: 1 the category changed, 2 a full rebind.
 */
public class RowChildCategoryBindingImpl extends RowChildCategoryBinding
{
	private static final ViewDataBinding.IncludedLayouts includes;

	private static final SparseIntArray viewIds;

	static
	{
		includes = null;
		viewIds = new SparseIntArray();
		// edit_button is found by its id and placed in slot 3.
		viewIds.put(jp.ralralia.ralralia.R.id.edit_button, 3);
	}

	@NonNull
	private final View rootLayout;

	/**
	 * Becomes 2 once the constructor calls invalidateAll.
	 */
	private long dirtyFlags = -1L;

	public RowChildCategoryBindingImpl(DataBindingComponent parentBindingComponent, View root)
	{
		// Four slots: the root at 0, the image at 1, the title at 2 and the edit button at 3.
		this(parentBindingComponent, root, ViewDataBinding.mapBindings(parentBindingComponent, root, 4, includes, viewIds));
	}

	private RowChildCategoryBindingImpl(DataBindingComponent parentBindingComponent, View root, Object[] data)
	{
		super(parentBindingComponent, root, 0, (ImageView) data[1], (TextView) data[2], (ImageView) data[3]);

		super.image.setTag(null);
		super.title.setTag(null);

		this.rootLayout = (View) data[0];
		this.rootLayout.setTag(null);
		super.setRootTag(root);
		invalidateAll();
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags;

		synchronized (this)
		{
			// Taking and zeroing the flags under one lock keeps a setItem that arrives mid-bind as
			// a new pending bit.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		String title = null;
		String icon = null;
		CategoryEntity item = this.item;

		// Either bit triggers the bind. After both invalidateAll and setItem the flags are 3, and
		// the views are still written only once.
		if ((dirtyFlags & 3L) != 0L)
		{
			// A null item leaves title and icon null, so the text and description are cleared and
			// the icon binder gets a null key.
			if (item != null)
			{
				title = item.getName();
				icon = item.getIconKey();
			}

			super.image.setContentDescription(icon);
			// The tint colour is resolved through the image on every bind.
			CategoryIconBinder.setCategoryIcon(super.image, icon, super.getColorFromResource(super.image, ResourceIds.itemIconTint));
			TextViewBindingAdapter.setText(super.title, title);
		}
	}

	@Override
	public void setItem(@Nullable CategoryEntity item)
	{
		super.item = item;

		synchronized (this)
		{
			this.dirtyFlags |= 1L;
		}

		// Observers are notified under the id that setVariable accepts.
		super.notifyPropertyChanged(CategoryLimits.padding);
		super.requestRebind();
	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized (this)
		{
			return this.dirtyFlags != 0L;
		}
	}

	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			this.dirtyFlags = 2L;
		}

		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		// Only this id is handled. A non-CategoryEntity value makes the cast throw.
		if (CategoryLimits.padding == variableId)
		{
			setItem((CategoryEntity) variable);
			return true;
		}

		return false;
	}
}
