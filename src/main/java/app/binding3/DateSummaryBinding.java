/*
 * Binds one CurrencyEvent into a ConstraintLayout row: a date text and a currency text that shows
 * rate plus amount. setItem, or setVariable with id 10, stores the event, sets flag 0x1 and asks
 * for a rebind, while invalidateAll sets 0x2. executeBindings copies and clears the flags under
 * the lock and, if either bit is set, reads the event and passes both texts through TextBinder.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config2.ViewIds;

public class DateSummaryBinding extends app.binding3.RowBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds;

    static {
        // The guides and the separator are layout-only views, found by id into slots 3 to 5. Slots
        // 0 to 2 hold the root and the two bound texts, six slots in all.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(ViewIds.guideStart, 3);
        viewIds.put(ViewIds.guideEnd, 4);
        viewIds.put(ViewIds.separator, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DateSummaryBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
    }
    private DateSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags left on the bound views from the mapping step are cleared once the views are held
        // in fields.
        this.dateView.setTag(null);
        this.amountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 10 is the item variable; any other id stores nothing and returns false.
        if (10 == variableId) {
            // The cast throws ClassCastException if an object that is not a CurrencyEvent is
            // passed for id 10, while null is accepted.
            setItem((app.account.store.CurrencyEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable app.account.store.CurrencyEvent Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR-ing keeps a pending refresh bit, and mItem is written before the bit is set, so
            // the next pass reads the new event.
            mDirtyFlags |= 0x1L;
        }
        // Property observers are notified, and requestRebind then schedules executeBindings.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a setter that runs during binding leave a
            // new bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemCurrency = null;
        java.time.LocalDate itemDate = null;
        app.account.store.CurrencyEvent item = mItem;
        double itemRate = 0;
        double itemAmount = 0;
        double doubleAmount2Amount = 0;

        // The 0x3 mask covers the item bit and the refresh bit, so a new item and a full refresh
        // take the same path.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the currency and date null and both numbers at 0, so the
                // amount text receives 0.0 with a null currency.
                if (item != null) {
                    // read item.currency
                    itemCurrency = item.getCurrency();
                    // read item.rate
                    itemRate = item.getRate();
                    // read item.amount
                    itemAmount = item.getAmount();
                    // read item.date
                    itemDate = item.getDate();
                }


                // read (item.rate) + (item.amount)
                doubleAmount2Amount = (itemRate) + (itemAmount);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The amount text shows rate plus amount: a rate of 1.25 and an amount of 10.0 give
            // 11.25 in the event's currency.
            app.ui.adapters.TextBinder.setCurrencyText(this.amountView, doubleAmount2Amount, itemCurrency);
            // The date goes to the date text, with the constant 52 passed to TextBinder unchanged.
            app.ui.adapters.TextBinder.setDateText(this.dateView, itemDate, 52);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
