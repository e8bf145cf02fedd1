/*
 * Holds direct references to the toolbar, detail text, guide and list views of detail_toolbar, all
 * found by id in the constructor, plus two plain variables. Nothing here writes to a view: the
 * setters only store, executeBindings does nothing and hasPendingBindings returns false, so a
 * rebind changes nothing on screen.
 */
package jp.ralralia.ralralia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.spending.ViewState;
import jp.ralralia.ralralia.R;

/**
 * Binding of layout detail_toolbar (a period's spending by category, MTSummarySpendingRangeActivity).
 * The layout of a category's transactions has a binding of the same name in app.binding3. The
 * activity writes the views itself; the variables are kept for it.
 */
public class DetailToolbarBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView detailView;
    @NonNull
    public final TextView guideTop;
    @NonNull
    public final RecyclerView listView;

    private boolean isFavorite;
    @Nullable
    private ViewState viewState;

    public DetailToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells ViewDataBinding there are no observable fields to track, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        detailView = root.findViewById(R.id.detail_view);
        guideTop = root.findViewById(R.id.guide_top);
        listView = root.findViewById(R.id.list_view);
    }

    public boolean getIsFavorite() {
        return isFavorite;
    }

    /**
     * Only stores the value. Unlike a setter that calls requestRebind, it schedules no binding
     * pass.
     */
    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    @Nullable
    public ViewState getViewState() {
        return viewState;
    }

    public void setViewState(@Nullable ViewState viewState) {
        this.viewState = viewState;
    }

    /**
     * Returning false refuses any variable set by id through the generic ViewDataBinding API, so
     * only the typed setters store values.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
