/*
 * Tracks four bindable values, favorite, item, loading and expanded, with one dirty bit each, plus
 * a fifth bit, 0x10, for full invalidation. Each setter stores its value and ORs its bit in
 * through dirty, which also requests a rebind. executeBindings takes and clears all bits under the
 * lock, then updates only the views whose own bit or the 0x10 bit is set. Favorite toggles frame,
 * item fills priceView, loading toggles both ATM amount views, and expanded toggles sizeView. The
 * constructor ends in invalidateAll, so the first pass sets every one of these views, except that
 * the price is set only if an item is present.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ui.adapters.TextBinder;
import jp.ralralia.ralralia.R;

/**
 * Binding of layout activity_summary_spending_transaction (a category's transactions in a period,
 * MTSummarySpendingTransactionActivity), in the form data binding generates: the item's total shows in
 * its currency, the ATM amounts show while loading (an ATM category), the search line while expanded,
 * and the list while favorite (there are transactions).
 */
public class DetailToolbarBindingImpl extends DetailToolbarBinding {
    /**
     * Filled from the id array below: the id at index i goes to slot i + 1, so app_bar is slot 1
     * and atm_tracked_amount is slot 20, leaving slot 0 for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        int[] ids = {R.id.app_bar, R.id.barrier, R.id.name_view, R.id.group, R.id.price_view, R.id.date_view, R.id.label_view,
                R.id.sub_view, R.id.guide_top, R.id.detail_view, R.id.guide_bottom, R.id.frame, R.id.extra_view, R.id.size_view,
                R.id.list, R.id.footer_view, R.id.toolbar, R.id.count_view, R.id.atm_withdrawn_amount, R.id.atm_tracked_amount};
        // The array order is the slot order. Moving an id shifts every later slot, and the
        // constructor's casts would then land on the wrong views.
        for (int i = 0; i < ids.length; i++) sViewsWithIds.put(ids[i], i + 1);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public DetailToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root plus the twenty ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private DetailToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (com.google.android.material.appbar.AppBarLayout) bindings[1],
                (androidx.constraintlayout.widget.Barrier) bindings[2],
                (android.widget.TextView) bindings[3],
                (androidx.constraintlayout.widget.Group) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8],
                (androidx.constraintlayout.widget.Guideline) bindings[9],
                (android.widget.TextView) bindings[10],
                (androidx.constraintlayout.widget.Guideline) bindings[11],
                (android.widget.FrameLayout) bindings[12],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[14],
                (androidx.recyclerview.widget.RecyclerView) bindings[15],
                (android.widget.TextView) bindings[16],
                (androidx.appcompat.widget.Toolbar) bindings[17],
                (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[19],
                (android.widget.TextView) bindings[20]);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask that executeBindings tests, so a full invalidation refreshes
            // all four groups of views.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Shared by the four setters. ORing keeps the bits of earlier setters that have not been bound
     * yet.
     */
    private void dirty(long flag) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        super.requestRebind();
    }

    @Override
    public void setFavorite(boolean favorite) {
        mFavorite = favorite;
        dirty(0x1L);
    }

    @Override
    public void setItem(@Nullable app.spending.ViewState item) {
        mItem = item;
        dirty(0x2L);
    }

    @Override
    public void setLoading(boolean loading) {
        mLoading = loading;
        dirty(0x4L);
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
        dirty(0x8L);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so values arrive only through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: setFavorite(true) leaves 0x1. 0x1 & 0x11 is nonzero, so frame becomes visible;
        // the other masks give zero, so their views keep their current state.
        if ((dirtyFlags & 0x11L) != 0) frame.setVisibility(mFavorite ? View.VISIBLE : View.GONE);
        // With a null item, the price text keeps its previous value, even on a full invalidation.
        if ((dirtyFlags & 0x12L) != 0 && mItem != null) TextBinder.setCurrencyText(priceView, mItem.getTotal(), mItem.getCurrency());
        // Mask 0x14: the loading value shows or hides both ATM amount views together.
        if ((dirtyFlags & 0x14L) != 0) {
            atmWithdrawnAmount.setVisibility(mLoading ? View.VISIBLE : View.GONE);
            atmTrackedAmount.setVisibility(mLoading ? View.VISIBLE : View.GONE);
        }
        // Mask 0x18: expanded alone decides whether sizeView is shown.
        if ((dirtyFlags & 0x18L) != 0) sizeView.setVisibility(mExpanded ? View.VISIBLE : View.GONE);
    }
}
