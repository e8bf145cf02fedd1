/*
 * Shows one CategoryEntity as a row: its name goes into title, and its icon key picks and
 * describes the image. Bit 1 marks a new item from setItem and bit 2 a full rebind from
 * invalidateAll. executeBindings takes and clears both bits under the lock and refreshes the views
 * when either one is set. Nothing is observed, so only setItem or invalidateAll schedules work.
 */
package app.databinding3;

import app.category.CategoryLimits;
import app.category.CategoryViewIds;
import app.resources3.ResourceIds;
import app.ui.adapters.CategoryIconBinder;
import app.account2.CategoryEntity;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemBindingImpl extends ItemBinding
{
	private static final ViewDataBinding.IncludedLayouts includes;

	private static final SparseIntArray viewIds;

	static
	{
		includes = null;
		viewIds = new SparseIntArray();

		// The icon view has no binding expression, so it is found by id and placed in slot 3.
		viewIds.put(CategoryViewIds.footerId, 3);
	}

	@NonNull
	private final ConstraintLayout rootLayout;

	private long dirtyFlags = -1L;

	public ItemBindingImpl(DataBindingComponent parentBindingComponent, View root)
	{
		this(parentBindingComponent, root, ViewDataBinding.mapBindings(parentBindingComponent, root, 4, includes, viewIds));
	}

	private ItemBindingImpl(DataBindingComponent parentBindingComponent, View root, Object[] data)
	{
		// Slot 1 becomes image, slot 2 title and slot 3 icon; only the first two carry tags that
		// need clearing.
		super(parentBindingComponent, root, 0, (ImageView) data[1], (TextView) data[2], (ImageView) data[3]);

		super.image.setTag(null);
		super.title.setTag(null);

		this.rootLayout = (ConstraintLayout) data[0];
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
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		String title = null;
		String icon = null;
		CategoryEntity item = this.item;

		// A null item leaves title and icon null, so the text is cleared and the icon binder
		// receives a null key.
		if ((dirtyFlags & 3L) != 0L)
		{
			if (item != null)
			{
				title = item.getName();
				icon = item.getIconKey();
			}
		}

		if ((3L & dirtyFlags) != 0L)
		{
			if (ViewDataBinding.getBuildSdkInt() >= 4)
			{
				// The content description is set to the icon key, not to the name.
				super.image.setContentDescription(icon);
			}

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
			// OR-ing keeps a pending bit 2 from invalidateAll.
			this.dirtyFlags |= 1L;
		}

		// CategoryLimits.padding is the same id that setVariable accepts for the item.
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
		boolean changed = true;

		if (CategoryLimits.padding == variableId)
		{
			setItem((CategoryEntity) variable);
		}

		else
		{
			changed = false;
		}

		return changed;
	}
}
