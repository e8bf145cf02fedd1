/*
 * Abstract binding for a pending-transaction row with twelve views and two variables, an expanded
 * flag and a PendingTransactionRecord item. The static bind methods turn an already inflated view
 * into this type through the library's layout lookup. Subclasses implement the two setters.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.ralralia.ralralia.R;

public abstract class DetailBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView dateView;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideEnd;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideStart;
    @NonNull
    public final android.widget.ImageView badge;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout content;
    @NonNull
    public final android.widget.TextView footer;
    @NonNull
    public final android.widget.TextView priceView;
    @NonNull
    public final android.view.View spacer;
    @NonNull
    public final android.widget.TextView subtitle;
    @NonNull
    public final android.widget.ImageView thumbnail;
    @NonNull
    public final android.widget.TextView titleView;
    // variables
    protected boolean mExpanded;
    /**
     * Stays null until setItem is called, so readers must handle a missing item.
     */
    @Nullable
    protected app.account2.PendingTransactionRecord mItem;

    /**
     * Views arrive in parameter order, which differs from field order, and each argument is stored
     * in the field of the same name. A subclass must therefore match its arguments to parameter
     * names, not to positions in the field list.
     */
    protected DetailBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.widget.TextView titleView
        , androidx.constraintlayout.widget.Guideline guideEnd
        , android.widget.TextView subtitle
        , android.widget.TextView priceView
        , android.widget.TextView dateView
        , androidx.constraintlayout.widget.Guideline guideStart
        , android.view.View spacer
        , android.view.View divider
        , android.widget.ImageView thumbnail
        , android.widget.ImageView badge
        , androidx.constraintlayout.widget.ConstraintLayout content
        , android.widget.TextView footer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateView = dateView;
        this.divider = divider;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.badge = badge;
        this.content = content;
        this.footer = footer;
        this.priceView = priceView;
        this.spacer = spacer;
        this.subtitle = subtitle;
        this.thumbnail = thumbnail;
        this.titleView = titleView;
    }
    public abstract void setExpanded(boolean Expanded);

    public abstract void setItem(@Nullable app.account2.PendingTransactionRecord Item);

    public static DetailBinding bind(@NonNull android.view.View view) {
        // Uses the default binding component set through DataBindingUtil, which is null when none
        // has been set.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DetailBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The result is cast to DetailBinding, so the view must come from R.layout.pending_transaction.
        return (DetailBinding)bind(bindingComponent, view, R.layout.pending_transaction);
    }
}
