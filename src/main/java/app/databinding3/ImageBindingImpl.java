/*
 * Binds a layout whose root, an ImageView, is its only bound view, with no variables and no
 * observed data. invalidateAll sets bit 1, and executeBindings clears it without touching any
 * view. hasPendingBindings is therefore true from construction, and after each invalidateAll,
 * until the next pass.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageBindingImpl extends ImageBinding
{
	private static final ViewDataBinding.IncludedLayouts includes;

	private static final SparseIntArray viewIds;

	static
	{
		includes = null;
		viewIds = null;
	}

	private long dirtyFlags = -1L;

	public ImageBindingImpl(DataBindingComponent parentBindingComponent, View root)
	{
		// Uses one slot: index 0 is the root ImageView, and no view ids are mapped.
		this(parentBindingComponent, root, ViewDataBinding.mapBindings(parentBindingComponent, root, 1, includes, viewIds));
	}

	private ImageBindingImpl(DataBindingComponent parentBindingComponent, View root, Object[] data)
	{
		super(parentBindingComponent, root, 0, (ImageView) data[0]);

		super.imageView.setTag(null);
		super.setRootTag(root);
		invalidateAll();
	}

	@Override
	protected void executeBindings()
	{
		synchronized (this)
		{
			this.dirtyFlags = 0L;
		}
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
			this.dirtyFlags = 1L;
		}

		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// No fields are ever registered, so this never asks for a rebind.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		return true;
	}
}
