/*
 * Looks up the balance entry screen's toolbar, sign icon, amount input, date text, keypad
 * container and keyboard once, then wires the handler's callbacks onto the date text and the sign
 * icon. It keeps one dirty flag rather than bits. setHandler and invalidateAll set the flag and
 * request a rebind; executeBindings clears it and rebuilds both click listeners from the current
 * handler. setVariable accepts no variable, so the handler arrives only through setHandler.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.ralralia.core.legacy.AmountEditText;
import jp.ralralia.core.legacy.MTNumberKeyboard;
import jp.ralralia.ralralia.R;
import pendingtransaction.AccountBalanceListener;

/** Binding of a manual account's balance entry (R.layout.activity_account_balances); the handler gets the date and sign taps. */
public class ActivityAccountBalancesBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the LinearLayout root and
     * slots 1 to 6 hold the views, in the order the private constructor casts them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.sign_icon, 2);
        sViewsWithIds.put(R.id.amount_input, 3);
        sViewsWithIds.put(R.id.date_text, 4);
        sViewsWithIds.put(R.id.keypad_container, 5);
        sViewsWithIds.put(R.id.balance_view, 6);
    }

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView signIcon;

    @NonNull
    public final AmountEditText amountInput;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final View keypadContainer;

    @NonNull
    public final MTNumberKeyboard balanceView;

    @Nullable
    protected AccountBalanceListener mHandler;

    public ActivityAccountBalancesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityAccountBalancesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        toolbar = (Toolbar) bindings[1];
        signIcon = (ImageView) bindings[2];
        amountInput = (AmountEditText) bindings[3];
        dateText = (TextView) bindings[4];
        keypadContainer = (View) bindings[5];
        balanceView = (MTNumberKeyboard) bindings[6];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
    }

    public void setHandler(@Nullable AccountBalanceListener handler) {
        mHandler = handler;
        mDirty = true;
        requestRebind();
    }

    @Nullable
    public AccountBalanceListener getHandler() {
        return mHandler;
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
        // Returns false for every id, so a handler passed through the generic variable path never
        // reaches mHandler.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the listeners are set, so a setHandler called after this point marks the
        // binding dirty again.
        mDirty = false;
        // The field is read once, so both lambdas call the same handler even if setHandler runs
        // later. A null handler removes both click listeners.
        final AccountBalanceListener handler = mHandler;
        dateText.setOnClickListener(handler == null ? null : v -> handler.onDateFieldClicked());
        signIcon.setOnClickListener(handler == null ? null : v -> handler.onSignToggled());
    }
}
