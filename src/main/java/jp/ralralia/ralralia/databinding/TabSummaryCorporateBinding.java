/*
 * Connects a CorporateSummaryView and a corporate accounts summary to the page's views. setView
 * and setSummary store their value, mark the binding dirty and request a rebind. executeBindings
 * then wires the two buttons to the view and writes the total and the visibility of the paywall
 * button, the empty text and the list. bind builds an instance with the default
 * DataBindingComponent, and the views come from mapBindings through the id-to-slot table below.
 */
package jp.ralralia.ralralia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.adapters.TextBinder;
import app.ui.adapters.ViewBinder;
import expense.CorporateAccountsViewModel;
import expense.CorporateSummaryView;
import jp.ralralia.ralralia.R;

/**
 * Binding of the corporate page (R.layout.tab_summary_corporate): the total of the corporate
 * accounts, their list, and the add-service and paywall buttons, which call the page's view.
 */
public class TabSummaryCorporateBinding extends ViewDataBinding {
    /**
     * Slot numbers for mapBindings. Slot 0 is the root LinearLayout, so five ids need an array of
     * 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.corporate_total, 1);
        sViewsWithIds.put(R.id.corporate_paywall, 2);
        sViewsWithIds.put(R.id.corporate_empty, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.corporate_add_service, 5);
    }

    @NonNull
    public final TextView totalText;

    @NonNull
    public final Button paywallButton;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button addServiceButton;

    @Nullable
    protected CorporateSummaryView mView;

    @Nullable
    protected CorporateAccountsViewModel.CorporateAccountsSummary mSummary;

    public TabSummaryCorporateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private TabSummaryCorporateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        totalText = (TextView) bindings[1];
        paywallButton = (Button) bindings[2];
        emptyText = (TextView) bindings[3];
        recyclerView = (RecyclerView) bindings[4];
        addServiceButton = (Button) bindings[5];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @NonNull
    public static TabSummaryCorporateBinding bind(@NonNull View root) {
        return new TabSummaryCorporateBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public void setView(@Nullable CorporateSummaryView view) {
        mView = view;
        mDirty = true;
        requestRebind();
    }

    public void setSummary(@Nullable CorporateAccountsViewModel.CorporateAccountsSummary summary) {
        mSummary = summary;
        mDirty = true;
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    // Set by each variable until the next frame binds them: the rebind runs only while it is set.
    private boolean mDirty = true;

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared first, so hasPendingBindings reports false once this pass starts, whichever
        // return follows.
        mDirty = false;
        // The view is copied to a final local, so each lambda calls the view set at this pass. A
        // later setView rebinds and replaces both listeners.
        final CorporateSummaryView view = mView;
        // A null view sets null listeners, so clicks then reach no view.
        addServiceButton.setOnClickListener(view == null ? null : v -> view.openInstitutionList());
        paywallButton.setOnClickListener(view == null ? null : v -> view.openPaywall());
        CorporateAccountsViewModel.CorporateAccountsSummary summary = mSummary;
        // Listeners are wired before this check, so the buttons work even before a summary
        // arrives. Until a summary arrives, the total and the visibilities keep their earlier
        // state.
        if (summary == null) {
            return;
        }
        TextBinder.setCurrencyText(totalText, summary.getTotalAmount(), summary.getBaseCurrency());
        // The paywall button shows only while the corporate feature is not available.
        ViewBinder.setGone(paywallButton, summary.isCorporateHeroEnabled());
        // emptyText and recyclerView are driven by the same isEmpty value, through setVisible and
        // setGone respectively, so they switch together on each pass.
        ViewBinder.setVisible(emptyText, summary.isEmpty());
        ViewBinder.setGone(recyclerView, summary.isEmpty());
    }
}
