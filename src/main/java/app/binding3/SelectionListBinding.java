/*
 * Binds an ExpenseTabState summary and ExpenseCallbacks to a summary tab. Counts, the total and
 * list visibility come from the summary, and two buttons route clicks to the callbacks. The
 * superclass TabSummaryExpensesBinding supplies most view fields along with the summary and
 * callbacks fields; this class keeps four more views and two click listeners. Flag bits are 1 from
 * setSummary, 2 from setCallbacks and 4 from invalidateAll. executeBindings refreshes the
 * summary-driven views when bit 1 or 4 is set and attaches the listeners only when bit 4 is set.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.res.ViewIds;
import app.resources3.StringResourceIds;
import app.ui.adapters.TextBinder;
import app.ui.adapters.ViewBinder;
import expense.ExpenseCallbacks;
import expense.ExpenseTabState;

import java.util.List;

public class SelectionListBinding extends jp.ralralia.ralralia.databinding.TabSummaryExpensesBinding implements app.callback.OnClickCallback.Listener {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIndexes;

    static {
        // Nine views found by id land in slots 10 to 18; slots 0 to 9 of the 19-slot array hold
        // the remaining views.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(ViewIds.guidelineStart, 10);
        viewIndexes.put(ViewIds.guidelineEnd, 11);
        viewIndexes.put(ViewIds.summaryTitle, 12);
        viewIndexes.put(ViewIds.topDivider, 13);
        viewIndexes.put(ViewIds.headerIcon, 14);
        viewIndexes.put(ViewIds.listContainer, 15);
        viewIndexes.put(ViewIds.summarySubtitle, 16);
        viewIndexes.put(ViewIds.bottomDivider, 17);
        viewIndexes.put(ViewIds.footerSpacer, 18);
    }

    @NonNull
    private final NestedScrollView scrollContainer;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final LinearLayout footerLayout;
    @NonNull
    private final Button actionButton;

    @NonNull
    private final View.OnClickListener primaryClickListener;

    @NonNull
    private final View.OnClickListener secondaryClickListener;

    private long dirtyFlags;

    public SelectionListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 19 is the highest slot index, 18, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includedLayouts, viewIndexes));
    }

    private SelectionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fifteen slots go to the superclass and slots 0, 5, 8 and 9 are kept here, so every slot
        // from 0 to 18 is used exactly once.
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.Guideline) bindings[10],
                (androidx.constraintlayout.widget.Guideline) bindings[11],
                (android.view.View) bindings[13],
                (android.view.View) bindings[17],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[2],
                (android.widget.FrameLayout) bindings[15],
                (androidx.recyclerview.widget.RecyclerView) bindings[6],
                (android.view.View) bindings[18],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[16],
                (android.widget.ImageView) bindings[14],
                (android.widget.TextView) bindings[4],
                (android.view.View) bindings[1]);
        // This value is overwritten by invalidateAll at the end of the constructor.
        dirtyFlags = -1L;

        this.scrollContainer = (NestedScrollView) bindings[0];
        this.scrollContainer.setTag(null);

        this.contentLayout = (LinearLayout) bindings[5];
        this.contentLayout.setTag(null);

        this.footerLayout = (LinearLayout) bindings[8];
        this.footerLayout.setTag(null);

        this.actionButton = (Button) bindings[9];
        this.actionButton.setTag(null);

        this.divider.setTag(null);
        this.selectedCountText.setTag(null);
        this.itemCountText.setTag(null);
        this.listView.setTag(null);
        this.amountText.setTag(null);
        this.primaryAction.setTag(null);

        setRootTag(root);

        // The numbers 1 and 2 match the cases in _internalCallbackOnClick. Both listeners are
        // built once and reused on every binding pass.
        primaryClickListener = new app.callback.OnClickCallback(this, 1);
        secondaryClickListener = new app.callback.OnClickCallback(this, 2);

        // This leaves the flags at 4. invalidateAll is the only place bit 4 is set, so the click
        // listeners are attached on the first binding pass.
        invalidateAll();
    }

    /**
     * sourceId picks the callback: 1 calls openUnclaimedExpenses and 2 calls openExpensesPaywall.
     * The callbacks field is read at click time, so a later setCallbacks takes effect without a
     * rebind, and a click before any callbacks are set does nothing. Any other id is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ExpenseCallbacks callbackListener;
        switch (sourceId) {
            case 1: {
                callbackListener = this.callbacks;
                if (callbackListener != null) {
                    callbackListener.openUnclaimedExpenses();
                }
                break;
            }
            case 2: {
                callbackListener = this.callbacks;
                if (callbackListener != null) {
                    callbackListener.openExpensesPaywall();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtySnapshot;
        synchronized (this) {
            dirtySnapshot = dirtyFlags;
            dirtyFlags = 0L;
        }

        // Bind data (using fallback values)
        ExpenseTabState boundSummary = this.summary;
        List<?> paymentNames = null;
        String autoMatchedText = null;
        String transactionCountText = null;
        List<?> transactionList = null;
        int autoMatchedCount = 0;
        int transactionCount = 0;
        double grossTotal = 0.0D;
        String listTitleText = null;
        boolean highlightAutoMatched = false;
        boolean listEmpty = false;
        boolean displayAutoMatchedChip = false;

        // Mask 5 covers bits 1 and 4, meaning a new summary or a full invalidation. A callbacks
        // change alone (bit 2) skips all view work.
        if ((dirtySnapshot & 5L) != 0) {
            // With no summary, every value keeps its default: counts 0, total 0.0, currency null,
            // both booleans false and both lists null.
            if (boundSummary != null) {
                paymentNames = boundSummary.getClaims();
                grossTotal = boundSummary.getTotalAmount();
                autoMatchedCount = boundSummary.getAutoMatchedCount();
                listTitleText = boundSummary.getCurrency();
                highlightAutoMatched = boundSummary.isAutoMatchedEnabled();
                displayAutoMatchedChip = boundSummary.isSubscribed();
                transactionList = boundSummary.getTransactions();
            }
            // The value is inverted below. For example, null claims give false and then true; an
            // empty list gives true and then false; a non-empty list gives false and then true. So
            // listEmpty ends up true unless claims is an empty list.
            listEmpty = paymentNames != null ? paymentNames.isEmpty() : false;
            // getQuantityString uses autoMatchedCount both to choose the plural form and as the
            // format argument.
            autoMatchedText = this.selectedCountText.getResources().getQuantityString(
                    StringResourceIds.autoMatchedCount, autoMatchedCount, autoMatchedCount);
            autoMatchedText = this.selectedCountText.getResources().getQuantityString(
                    StringResourceIds.autoMatchedCount, autoMatchedCount, autoMatchedCount);
            // transactionCount stays 0 for a null transaction list. For example, three
            // transactions give quantity 3 and format argument 3.
            if (transactionList != null) {
                transactionCount = transactionList.size();
            }
            listEmpty = !listEmpty;
            transactionCountText = this.itemCountText.getResources().getQuantityString(
                    StringResourceIds.transactionCount, transactionCount, transactionCount);
            transactionCountText = this.itemCountText.getResources().getQuantityString(
                    StringResourceIds.transactionCount, transactionCount, transactionCount);
        }

        // Apply updates only for non-zero flags
        if ((dirtySnapshot & 5L) != 0) {
            // The same flag, displayAutoMatchedChip (from isSubscribed), goes to setVisible for
            // contentLayout and to setGone for footerLayout.
            ViewBinder.setVisible(this.contentLayout, displayAutoMatchedChip);
            ViewBinder.setGone(this.footerLayout, displayAutoMatchedChip);
            // The final listEmpty value goes to setGone for the divider and to setVisible for
            // listView.
            ViewBinder.setGone(this.divider, listEmpty);
            TextViewBindingAdapter.setText(this.selectedCountText, autoMatchedText);
            ViewBinder.setVisible(this.selectedCountText, highlightAutoMatched);
            TextViewBindingAdapter.setText(this.itemCountText, transactionCountText);
            ViewBinder.setVisible(this.listView, listEmpty);
            // The total and the currency string go to TextBinder together; the currency is null
            // when no summary is set.
            TextBinder.setCurrencyText(this.amountText, grossTotal, listTitleText);
        }

        // Only bit 4 sets the listeners. actionButton gets the listener with id 2 (paywall) and
        // primaryAction gets the one with id 1 (unclaimed expenses).
        if ((dirtySnapshot & 4L) != 0) {
            this.actionButton.setOnClickListener(secondaryClickListener);
            this.primaryAction.setOnClickListener(primaryClickListener);
        }
    }

    @Override
    public void setSummary(@Nullable ExpenseTabState summary) {
        this.summary = summary;
        synchronized (this) {
            dirtyFlags = dirtyFlags | (1L);
        }
        // Ids 10 here and 18 below match the ids that setVariable accepts.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setCallbacks(@Nullable ExpenseCallbacks callbacks) {
        // This sets bit 2 and requests a rebind, although executeBindings does no view work for
        // bit 2 on its own.
        this.callbacks = callbacks;
        synchronized (this) {
            dirtyFlags = dirtyFlags | (2L);
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result;
        // Ids other than 10 and 18 return false and change nothing.
        if (10 == variableId) {
            setSummary((ExpenseTabState) variable);
            result = true;
        } else if (18 == variableId) {
            setCallbacks((ExpenseCallbacks) variable);
            result = true;
        } else {
            result = false;
        }
        return result;
    }
}
