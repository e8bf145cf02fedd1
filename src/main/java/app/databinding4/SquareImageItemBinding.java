/*
 * Builds the square image binding from a root whose only bound view is the image in slot 0. With
 * no variables or observed fields, invalidateAll sets one dirty bit and executeBindings just
 * clears it, writing nothing to the view.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SquareImageItemBinding extends SquareImageBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes =
			null;
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		// A null map means no view is looked up by id; slot 0 is found by its binding tag.
		sViewsWithIds = null;
	}

	public SquareImageItemBinding(
			final DataBindingComponent bindingComponent,
			final View root
	) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(
				bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}

	private SquareImageItemBinding(
			final DataBindingComponent bindingComponent,
			final View root, final Object[] bindings
	) {
		super(bindingComponent, root, 0
				, (jp.ralralia.ralralia.expenses.view.misc.SquareImageView)bindings[0]);

		this.image.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	/**
	 * Starts at -1 so hasPendingBindings is true until the first pass clears it.
	 */
	private long mDirtyFlags = -1L;

	/**
	 * @return Whether any of the data in the object has been changed
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(final int localFieldId,
			final Object object, final int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(final int variableId, final Object variable) {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
}
