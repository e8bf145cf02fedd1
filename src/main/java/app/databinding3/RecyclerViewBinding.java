/*
 * Exposes the single RecyclerView of a layout with no variables. bind uses the default component,
 * and bindWithComponent passes ColorRes.colorAccent as the layout id to ViewDataBinding.bind and
 * casts the binding it returns for root.
 */
package app.databinding3;

import app.category.ColorRes;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewBinding extends ViewDataBinding
{
	@NonNull
	public final RecyclerView recyclerView;

	protected RecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView)
	{
		super(_bindingComponent, _root, _localFieldCount);

		this.recyclerView = recyclerView;
	}

	public static RecyclerViewBinding bind(@NonNull View root)
	{
		return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
	}

	public static RecyclerViewBinding bindWithComponent(@NonNull View root, @Nullable Object component)
	{
		return (RecyclerViewBinding) ViewDataBinding.bind(component, root, ColorRes.colorAccent);
	}
}
