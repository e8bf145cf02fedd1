package app.binding2;

import app.R;
import app.claims.ClaimHandler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the move_transaction_to_claim layout, whose one bound view is the RecyclerView. It also holds one
 * bindable ClaimHandler.
 */
public abstract class PageListBinding extends ViewDataBinding {
    public final RecyclerView mList;
    @Bindable
    protected ClaimHandler mAdapterItems;

    protected PageListBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView mList) {
        super(bindingComponent, root, localFieldCount);
        this.mList = mList;
    }

    @NonNull
    public static PageListBinding inflateBinding(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static PageListBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an existing view as move_transaction_to_claim, using the given component.
        return (PageListBinding) bind(bindingComponent, view, R.layout.move_transaction_to_claim);
    }

    public abstract void setPageItems(@Nullable ClaimHandler adapterItems);
}
