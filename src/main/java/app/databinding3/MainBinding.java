/*
 * Declares two RecyclerViews, a FloatingActionButton and two TextViews of a layout without
 * variables; a subclass finds these views and passes them to the constructor. bind uses the
 * default component, while bindWithComponent hands ColorRes.colorDivider, used as the layout id,
 * to ViewDataBinding.bind and casts the binding it returns for root.
 */
package app.databinding3;

import app.category.ColorRes;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class MainBinding extends ViewDataBinding
{
	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final FloatingActionButton fab;

	@NonNull
	public final RecyclerView listView;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView subtitleText;

	protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, FloatingActionButton fab, RecyclerView listView, TextView titleText, TextView subtitleText)
	{
		super(_bindingComponent, _root, _localFieldCount);

		this.recyclerView = recyclerView;
		this.fab = fab;
		this.listView = listView;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}

	public static MainBinding bind(@NonNull View root)
	{
		return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
	}

	public static MainBinding bindWithComponent(@NonNull View root, @Nullable Object component)
	{
		return (MainBinding) ViewDataBinding.bind(component, root, ColorRes.colorDivider);
	}
}
