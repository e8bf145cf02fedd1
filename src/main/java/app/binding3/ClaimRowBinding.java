/*
 * Shows one claim as a row: its description, its date in the default locale's date format, and its
 * amounts summed in one currency. Nothing is drawn until both the claim and the currency are set.
 * Each setter stores its value, sets the single dirty flag and requests a rebind; executeBindings
 * writes the three texts from the values it reads at that moment. bind wraps an inflated claim_row
 * view in a new binding.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import jp.ralralia.ralralia.R;
import app.account2.ClaimEntity;
import app.ui.adapters.TextBinder;
import java.text.DateFormat;

/** Binding of a claim row of the expenses page (R.layout.claim_row): its description, date and total in the base currency. */
public class ClaimRowBinding extends ViewDataBinding {
    /**
     * Slot 0 is the LinearLayout root; the three text views take slots 1 to 3, in the order the
     * constructor casts them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.claim_description, 1);
        sViewsWithIds.put(R.id.claim_date, 2);
        sViewsWithIds.put(R.id.claim_amount, 3);
    }

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView amountText;

    @Nullable
    protected String mCurrency;

    @Nullable
    protected ClaimEntity mClaim;

    // Set by each variable until the next frame binds them: the rebind runs only while it is set.
    private boolean mDirty = true;

    public ClaimRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ClaimRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        descriptionText = (TextView) bindings[1];
        dateText = (TextView) bindings[2];
        amountText = (TextView) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @NonNull
    public static ClaimRowBinding bind(@NonNull View root) {
        return new ClaimRowBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public void setCurrency(@Nullable String value) {
        mCurrency = value;
        mDirty = true;
        requestRebind();
    }

    public void setClaim(@Nullable ClaimEntity value) {
        mClaim = value;
        mDirty = true;
        requestRebind();
    }


    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so the claim and currency reach the row only through
        // setClaim and setCurrency.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        ClaimEntity claim = mClaim;
        String currency = mCurrency;
        // Cleared before the null check, so a row missing either value stops reporting pending
        // work and keeps whatever text it last showed.
        mDirty = false;
        if (claim == null || currency == null) {
            return;
        }
        descriptionText.setText(claim.getDescription());
        // A claim without a date clears the date text instead of formatting null.
        dateText.setText(claim.getDate() == null ? null : DateFormat.getDateInstance().format(claim.getDate()));
        // The amount shown is the claim's sumAmountByCurrency for the row's currency, and
        // TextBinder formats it in that same currency.
        TextBinder.setCurrencyText(amountText, claim.sumAmountByCurrency(currency), currency);
    }
}
