/*
 * Drives the main claims screen from three variables. setSummary sets bit 1, setBusy bit 2,
 * setListener bit 4 and invalidateAll bit 8, and executeBindings consumes those bits under the
 * object lock. The summary fills the claim-count button, the claim-type title and the total
 * amount; busy swaps a text view for the summary list; the full-rebind bit attaches the click
 * listeners. Clicks go through three OnClickCallback instances whose ids route back into
 * _internalCallbackOnClick, which calls the listener current at click time.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ids.BindingIds;
import ids.ViewIds;

import app.callback.OnClickCallback;

import app.claims.ActionListener;
import app.claims.TransactionSummary;
import app.resources3.StringResourceIds;
import app.ui.adapters.TextBinder;
import app.ui.adapters.ViewBinder;

public class MainBindingImpl extends MainBinding implements OnClickCallback.Listener {
    private final View.OnClickListener detailClickListener;
    private final View.OnClickListener confirmClickListener;
    private final View.OnClickListener backClickListener;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot map for views found by id rather than by binding tag; startGuide lands in slot 9,
     * which is passed as topGuide, and endGuide in slot 10, which is passed as midGuide.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final TextView mboundView6;
    private final CoordinatorLayout mboundView0;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.appBar, 8);
        sViewsWithIds.put(ViewIds.startGuide, 9);
        sViewsWithIds.put(ViewIds.endGuide, 10);
        sViewsWithIds.put(ViewIds.barrier, 11);
        sViewsWithIds.put(ViewIds.confirmButton, 12);
        sViewsWithIds.put(ViewIds.divider, 13);
        sViewsWithIds.put(ViewIds.contentFrame, 14);
    }

    public MainBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Tagged views fill slots 0 to 7 (root 0, titleText 1, subtitleText 2, cancelButton 3,
        // summaryMatch 4, summaryList 5, the status text 6, fab 7) and id-mapped views fill slots
        // 8 to 14.
        super(bindingComponent, root, 0, (FloatingActionButton) bindings[7], (AppBarLayout) bindings[8], (Guideline) bindings[9], (View) bindings[13], (Button) bindings[3], (Guideline) bindings[10], (Barrier) bindings[11], (Button) bindings[12], (Button) bindings[4], (TextView) bindings[1], (TextView) bindings[2], (RecyclerView) bindings[5], (FrameLayout) bindings[14]);
        this.mDirtyFlags = -1L;
        this.fab.setTag(null);
        this.cancelButton.setTag(null);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.mboundView0 = coordinatorLayout;
        coordinatorLayout.setTag(null);
        TextView textView = (TextView) bindings[6];
        this.mboundView6 = textView;
        textView.setTag(null);
        this.summaryMatch.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.summaryList.setTag(null);
        setRootTag(root);
        // Callback ids: 1 back (cancel button), 2 detail (summaryMatch), 3 confirm (fab). They are
        // created before invalidateAll so they exist when the first full pass attaches them.
        this.detailClickListener = new OnClickCallback(this, 2);
        this.confirmClickListener = new OnClickCallback(this, 3);
        this.backClickListener = new OnClickCallback(this, 1);
        invalidateAll();
    }

    @Override // OnClickCallback.Listener
    public final void _internalCallbackOnClick(int value, View view) {
        // Dispatches on callback id: 1 calls openExpenseList, 2 onReviewMatchedClicked and 3
        // openAllUnclaimed, and any other id does nothing. The listener is read at click time, and
        // a null listener drops the click.
        if (value != 1) {
            if (value != 2) {
                if (value == 3) {
                    ActionListener actionListener = this.listener;
                    if (actionListener != null) {
                        actionListener.openAllUnclaimed();
                    }
                }
            } else {
                ActionListener actionListener = this.listener;
                if (actionListener != null) {
                    actionListener.onReviewMatchedClicked();
                }
            }
        } else {
            ActionListener actionListener = this.listener;
            if (actionListener != null) {
                actionListener.openExpenseList();
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Zeroing under the lock lets setters that run during this pass schedule another one.
            this.mDirtyFlags = 0L;
        }
        TransactionSummary transactionSummary = this.summary;
        boolean busy = this.busy;
        // Summary group: bit 1 or 8. Example: setSummary alone gives dirtyFlags 1, so j is 1 and
        // j2 is 0; setBusy alone gives 2, so only j2 is set.
        long j = dirtyFlags & 9;
        String string = null;
        double amount = 0.0d;
        String currency;
        boolean hasClaims;
        String countText;
        if (j != 0) {
            int claimCount;
            int claimTypeCount;
            if (transactionSummary != null) {
                claimCount = transactionSummary.claimCount;
                amount = transactionSummary.getTotalAmount();
                claimTypeCount = transactionSummary.getClaimTypeCount();
                currency = transactionSummary.getBaseCurrency();
                hasClaims = transactionSummary.canAutoMatch;
            } else {
                // A null summary shows zero counts and amount 0.0 with no currency, and hides
                // summaryMatch.
                currency = null;
                hasClaims = false;
                claimCount = 0;
                claimTypeCount = 0;
            }
            this.summaryMatch.getResources().getQuantityString(StringResourceIds.claimCountPlural, claimCount, Integer.valueOf(claimCount));
            // getQuantityString picks the plural form that matches claimCount and formats
            // claimCount into it; the title below does the same with claimTypeCount.
            string = this.summaryMatch.getResources().getQuantityString(StringResourceIds.claimCountPlural, claimCount, Integer.valueOf(claimCount));
            this.titleText.getResources().getQuantityString(StringResourceIds.claimTypeCountPlural, claimTypeCount, Integer.valueOf(claimTypeCount));
            countText = this.titleText.getResources().getQuantityString(StringResourceIds.claimTypeCountPlural, claimTypeCount, Integer.valueOf(claimTypeCount));
        } else {
            countText = null;
            currency = null;
            hasClaims = false;
        }
        // Busy group: bit 2 or 8. Bit 4 has no view group because clicks read listener when they
        // happen.
        long j2 = dirtyFlags & 10;
        boolean notBusy = j2 != 0 ? !busy : false;
        // Click listeners are attached only on a full rebind, which the constructor's
        // invalidateAll provides.
        if ((dirtyFlags & 8) != 0) {
            this.fab.setOnClickListener(this.confirmClickListener);
            this.cancelButton.setOnClickListener(this.backClickListener);
            this.summaryMatch.setOnClickListener(this.detailClickListener);
        }
        if (j2 != 0) {
            // Exactly one of the two is shown: the text when not busy, the list when busy.
            ViewBinder.setVisible(this.mboundView6, notBusy);
            ViewBinder.setVisible(this.summaryList, busy);
        }
        if (j != 0) {
            TextViewBindingAdapter.setText(this.summaryMatch, string);
            // summaryMatch is shown only when canAutoMatch is true.
            ViewBinder.setVisible(this.summaryMatch, hasClaims);
            TextViewBindingAdapter.setText(this.titleText, countText);
            TextBinder.setCurrencyText(this.subtitleText, amount, currency);
        }
    }

    @Override // app.binding2.MainBinding
    public void setSummary(TransactionSummary Summary) {
        this.summary = Summary;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Observers hear of the change at once; views change only on the next executeBindings.
        notifyPropertyChanged(BindingIds.summary);
        super.requestRebind();
    }

    @Override // app.binding2.MainBinding
    public void setListener(ActionListener Listener) {
        this.listener = Listener;
        synchronized (this) {
            // Bit 4 triggers a pass but selects no view writes; the new listener takes effect on
            // the next click.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BindingIds.listener);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // app.binding2.MainBinding
    public void setBusy(boolean Busy) {
        this.busy = Busy;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingIds.busy);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone covers every group (8 & 9, 8 & 10 and 8 itself are non-zero), so
            // overwriting pending bits loses nothing.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false. busy is unboxed, so a null Boolean throws
        // NullPointerException, and a value of the wrong type throws ClassCastException.
        if (BindingIds.summary == variableId) {
            setSummary((TransactionSummary) variable);
            return true;
        } else if (BindingIds.busy == variableId) {
            setBusy((Boolean) variable);
            return true;
        } else if (BindingIds.listener != variableId) {
            return false;
        } else {
            setListener((ActionListener) variable);
            return true;
        }
    }
}
