/*
 * Abstract binding for a detail screen with a toolbar, an app bar, a list and many text views,
 * plus four variables: favorite, loading, expanded and a ViewState item. It only stores view
 * references and declares the setters. executeBindings and the dirty-flag handling are left to
 * subclasses.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DetailToolbarBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    /**
     * barrier is a ConstraintLayout Barrier, positioned from the extent of the views it
     * references.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrier;
    @NonNull
    public final android.widget.TextView countView;
    @NonNull
    public final android.widget.TextView dateView;
    @NonNull
    public final android.widget.TextView detailView;
    @NonNull
    public final android.widget.FrameLayout frame;
    /**
     * group is a ConstraintLayout Group, which applies visibility to all the views it references
     * together.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group group;
    /**
     * The two guidelines are ConstraintLayout anchors that draw nothing of their own.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideBottom;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideTop;
    @NonNull
    public final android.widget.TextView labelView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final android.widget.TextView nameView;
    @NonNull
    public final android.widget.TextView priceView;
    @NonNull
    public final android.widget.TextView sizeView;
    @NonNull
    public final android.widget.TextView subView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * Holds the ConstraintLayout argument named root, which is a separate parameter from _root,
     * and the constructor does not check that the two refer to the same view.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    public final android.widget.TextView footerView;
    @NonNull
    public final android.widget.TextView extraView;
    @NonNull
    public final android.widget.TextView atmWithdrawnAmount;
    @NonNull
    public final android.widget.TextView atmTrackedAmount;
    // variables
    protected boolean mFavorite;
    protected boolean mLoading;
    /**
     * Null until setItem supplies a ViewState, so implementations must allow for that.
     */
    @Nullable
    protected app.spending.ViewState mItem;
    protected boolean mExpanded;

    /**
     * Parameter order differs from field order, with root first and the two ATM amounts last. Subclasses
     * must pass views in this parameter order, and each argument is stored in the field of the
     * same name.
     */
    protected DetailToolbarBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout root
        , com.google.android.material.appbar.AppBarLayout appBar
        , androidx.constraintlayout.widget.Barrier barrier
        , android.widget.TextView nameView
        , androidx.constraintlayout.widget.Group group
        , android.widget.TextView priceView
        , android.widget.TextView dateView
        , android.widget.TextView labelView
        , android.widget.TextView subView
        , androidx.constraintlayout.widget.Guideline guideTop
        , android.widget.TextView detailView
        , androidx.constraintlayout.widget.Guideline guideBottom
        , android.widget.FrameLayout frame
        , android.widget.TextView extraView
        , android.widget.TextView sizeView
        , androidx.recyclerview.widget.RecyclerView list
        , android.widget.TextView footerView
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView countView
        , android.widget.TextView atmWithdrawnAmount
        , android.widget.TextView atmTrackedAmount
    ) {
        // _root, not the root field, goes to ViewDataBinding, so getRoot returns _root.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.barrier = barrier;
        this.countView = countView;
        this.dateView = dateView;
        this.detailView = detailView;
        this.frame = frame;
        this.group = group;
        this.guideBottom = guideBottom;
        this.guideTop = guideTop;
        this.labelView = labelView;
        this.list = list;
        this.nameView = nameView;
        this.priceView = priceView;
        this.sizeView = sizeView;
        this.subView = subView;
        this.toolbar = toolbar;
        this.root = root;
        this.footerView = footerView;
        this.extraView = extraView;
        this.atmWithdrawnAmount = atmWithdrawnAmount;
        this.atmTrackedAmount = atmTrackedAmount;
    }
    /**
     * The four abstract setters let callers set variables through this base type, and the
     * protected fields above give implementations somewhere to keep the values for a rebind.
     */
    public abstract void setFavorite(boolean Favorite);

    public abstract void setItem(@Nullable app.spending.ViewState Item);

    public abstract void setLoading(boolean Loading);

    public abstract void setExpanded(boolean Expanded);
}
