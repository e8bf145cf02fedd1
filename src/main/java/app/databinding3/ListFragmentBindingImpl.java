/*
 * Binds a layout whose root, a RecyclerView, is its only bound view, with no variables and no
 * observed data. executeBindings only clears the bit that invalidateAll sets, so
 * hasPendingBindings is true from construction, and after each invalidateAll, until the next pass.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ListFragmentBindingImpl extends ListFragmentBinding
{
	private static final ViewDataBinding.IncludedLayouts includes;

	private static final SparseIntArray viewIds;

	static
	{
		includes = null;
		viewIds = null;
	}

	private long dirtyFlags = -1L;

	public ListFragmentBindingImpl(DataBindingComponent parentBindingComponent, View root)
	{
		// Uses one slot: index 0 holds the root RecyclerView, and no ids are mapped.
		this(parentBindingComponent, root, ViewDataBinding.mapBindings(parentBindingComponent, root, 1, includes, viewIds));
	}

	private ListFragmentBindingImpl(DataBindingComponent parentBindingComponent, View root, Object[] data)
	{
		super(parentBindingComponent, root, 0, (RecyclerView) data[0]);

		super.recyclerView.setTag(null);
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
		// Nothing is registered, so this never asks for a rebind.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		return true;
	}
}
