/*
 * Locates the five child views of a layout with no variables and hands them to MainBinding.
 * executeBindings only clears the dirty bit, so this class never updates a view after
 * construction.
 */
package app.databinding3;

import app.category.CategoryViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MainBindingImpl extends MainBinding
{
	private static final ViewDataBinding.IncludedLayouts includes;

	private static final SparseIntArray viewIds;

	static
	{
		includes = null;
		// All five children are found by view id rather than by tag and placed in slots 1 to 5;
		// slot 0 is the root.
		viewIds = new SparseIntArray();

		viewIds.put(CategoryViewIds.menuId, 1);
		viewIds.put(CategoryViewIds.searchId, 2);
		viewIds.put(CategoryViewIds.iconId, 3);
		viewIds.put(CategoryViewIds.checkId, 4);
		viewIds.put(CategoryViewIds.buttonId, 5);
	}

	@NonNull
	private final ConstraintLayout rootLayout;

	private long dirtyFlags = -1L;

	public MainBindingImpl(DataBindingComponent parentBindingComponent, View root)
	{
		this(parentBindingComponent, root, ViewDataBinding.mapBindings(parentBindingComponent, root, 6, includes, viewIds));
	}

	private MainBindingImpl(DataBindingComponent parentBindingComponent, View root, Object[] data)
	{
		// Slot order decides which view each field holds: slot 3 becomes recyclerView, 5 fab, 2
		// listView, 4 titleText and 1 subtitleText.
		super(parentBindingComponent, root, 0, (RecyclerView) data[3], (FloatingActionButton) data[5], (RecyclerView) data[2], (TextView) data[4], (TextView) data[1]);

		this.rootLayout = (ConstraintLayout) data[0];
		// Only the root carries a tag to clear, since the children were found by id.
		this.rootLayout.setTag(null);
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
			// Bit 1 is the only flag: the constructor sets it through this method, and
			// executeBindings clears it.
			this.dirtyFlags = 1L;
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
		return true;
	}
}
