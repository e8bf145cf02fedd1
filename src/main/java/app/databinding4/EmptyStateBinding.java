/*
 * Holds the views of the empty_state layout (a title, a description, their container and a
 * RecyclerView) plus two bound variables, an item count and an EmptyRoomModel.
 * EmptyStateBindingImpl implements the abstract setters and turns these values into text and
 * visibility. The static bind methods attach a binding to a view of that layout that is already
 * inflated.
 */
package app.databinding4;

import app.institution.EmptyRoomModel;
import app.upload.LayoutIds;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EmptyStateBinding extends ViewDataBinding {

    @NonNull
    public final TextView emptyTitle;

    @NonNull
    public final LinearLayout emptyContainer;

    @NonNull
    public final TextView emptyDescription;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Last value passed to setItemCount; read when bindings run to choose between the empty
     * container and the list.
     */
    protected int itemCount = 0;

    protected EmptyRoomModel viewModel = null;

    protected EmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView emptyTitle, LinearLayout emptyContainer, TextView emptyDescription
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyTitle = emptyTitle;
        this.emptyContainer = emptyContainer;
        this.emptyDescription = emptyDescription;
        this.recyclerView = recyclerView;
    }

    public abstract void setItemCount(int itemCount);

    public abstract void setViewModel(@Nullable EmptyRoomModel viewModel);

    @NonNull
    public static EmptyStateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EmptyStateBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        return (EmptyStateBinding)bind(_bindingComponent, view, LayoutIds.empty_state);
    }
}
