/*
 * Abstract binding that holds a list, a toolbar and a title view, plus a nullable
 * SummaryBalanceViewData presenter that subclasses set through setPresenter.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView title;
    // variables
    @Nullable
    protected app.groupsummary.SummaryBalanceViewData mPresenter;

    protected ToolbarBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recycler
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
        this.toolbar = toolbar;
        this.title = title;
    }
    /**
     * Declared so callers holding this base type can set the presenter, and mPresenter above gives
     * implementations a place to keep it for executeBindings.
     */
    public abstract void setPresenter(@Nullable app.groupsummary.SummaryBalanceViewData Presenter);

}
