/*
 * Binds one CurrencyEvent into a detail row with a date and two currency texts, one for the amount
 * and one for the rate, each hidden when its value is zero. setItem, or setVariable with id 10,
 * stores the event and sets flag 0x1, while invalidateAll sets 0x2. executeBindings copies and
 * clears the flags under the lock and, if either bit is set, reads the event once and updates text
 * and visibility together.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config2.ViewIds;

public class SummaryDetailBinding extends app.binding3.SummaryBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds;

    static {
        // The guides and the divider are layout-only views, found by id into slots 4 to 6. The
        // root and the three bound texts take slots 0 to 3, seven slots in all.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(ViewIds.guideStart, 4);
        viewIds.put(ViewIds.guideEnd, 5);
        viewIds.put(ViewIds.divider, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SummaryDetailBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }
    private SummaryDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The texts are not passed in slot order: slot 1 is textFirst, slot 3 is textSecond and
        // slot 2 is textThird.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textFirst.setTag(null);
        this.textSecond.setTag(null);
        this.textThird.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the refresh bit alone.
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
        // Id 10 is the item variable; other ids store nothing and return false.
        if (10 == variableId) {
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
            // OR-ing keeps a pending refresh bit, and mItem is written before the bit is set.
            mDirtyFlags |= 0x1L;
        }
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
        boolean itemRateNotEquals = false;
        boolean itemAmountNotEquals = false;
        double itemRate = 0;
        java.lang.String itemCurrency = null;
        java.time.LocalDate itemDate = null;
        app.account.store.CurrencyEvent item = mItem;
        double itemAmount = 0;
        // The defaults above are what a null item leaves behind: amount and rate 0, currency and
        // date null.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Either the item bit or the refresh bit triggers the read; with neither set, no view is
        // touched.
        if ((dirtyFlags & 0x3L) != 0) {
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


                // read item.rate != 0
                itemRateNotEquals = (itemRate) != (0);
                // read item.amount != 0
                itemAmountNotEquals = (itemAmount) != (0);
        }
        // The text is set before the visibility, so a hidden text still holds the latest value.
        // For example, an amount of 0.0 and a rate of 2.5 hide textSecond and show textThird with
        // 2.5. A null item hides both texts, and -0.0 also counts as zero.
        if ((dirtyFlags & 0x3L) != 0) {

            app.ui.adapters.TextBinder.setCurrencyText(this.textSecond, itemAmount, itemCurrency);
            app.ui.adapters.TextBinder.setCurrencyText(this.textThird, itemRate, itemCurrency);
            app.ui.adapters.ViewBinder.setVisible(this.textSecond, itemAmountNotEquals);
            app.ui.adapters.ViewBinder.setVisible(this.textThird, itemRateNotEquals);
            // The date goes to textFirst with the constant 52 unchanged; it is null when the item
            // is null.
            app.ui.adapters.TextBinder.setDateText(this.textFirst, itemDate, 52);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
