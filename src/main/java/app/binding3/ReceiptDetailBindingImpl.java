/*
 * Binds a budget row to a list item whose values are partly observable fields: an over-budget
 * flag, an amount text, a currency code and a total. executeBindings reads the item, registers a
 * listener on each observable field in its own slot, and then sets the icon's visibility, the two
 * texts and a currency-formatted detail. When a registered field later changes, onFieldChange sets
 * the matching dirty bit, and the next pass refreshes only the views that depend on it. Missing
 * currency or total values are replaced before formatting.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import resources.ViewIds;

public class ReceiptDetailBindingImpl extends ListItemBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewIds = new android.util.SparseIntArray();

    static {
        // Only the view without an expression is listed; it lands in slot 5, which the constructor
        // passes as the first image argument.
        sViewIds.put(ViewIds.imageOne, 5);
    }

    /**
     * Bits: 0x1 over-budget field, 0x2 amount-text field, 0x4 currency field, 0x8 total field,
     * 0x10 list item, 0x20 full rebind.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ReceiptDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, the texts at 1 to 3, and the images at 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewIds));
    }

    private ReceiptDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 gives the four observable fields slots 0 to 3, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 4, (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[3]);
        this.imageTwo.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone satisfies every mask tested in executeBindings.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if ((10 == variableId)) {
            setListItem((app.spending.BudgetSpendingFragment.BudgetItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListItem(@Nullable app.spending.BudgetSpendingFragment.BudgetItem ListItem) {
        this.listItem = ListItem;
        synchronized (this) {
            // Replacing the item also forces re-registration, since every branch that sets a
            // listener includes 0x10 in its mask.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, and field id 0 from an observable
        // means its value changed.
        switch (localFieldId) {
            case 0:
                return onVisibleChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1:
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onCurrencyChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onAmountChanged((androidx.databinding.ObservableField<java.lang.Double>) object, fieldId);
        }
        return false;
    }

    private boolean onVisibleChanged(androidx.databinding.ObservableField<java.lang.Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onCurrencyChanged(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onAmountChanged(androidx.databinding.ObservableField<java.lang.Double> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String listItemSubtitle = null;
        java.lang.String listItemTitleGet = null;
        java.lang.String listItemCurrencyGet = null;
        java.lang.Double listItemAmountGet = null;
        java.lang.String detailTextCurrency = null;
        androidx.databinding.ObservableField<java.lang.Boolean> listItemIconVisible = null;
        app.spending.BudgetSpendingFragment.BudgetItem listItem = this.listItem;
        boolean listItemIconVisibleGet = false;
        java.lang.Number detailTextAmount = null;
        androidx.databinding.ObservableField<java.lang.String> listItemTitle = null;
        androidx.databinding.ObservableField<java.lang.String> listItemCurrency = null;
        androidx.databinding.ObservableField<java.lang.Double> listItemAmount = null;
        boolean detailTextCurrencyInt0DetailTextAmount = false;
        boolean detailTextCurrencyInt0DetailTextAmount1 = false;

        // 0x3f matches any input bit, and each inner block reads only what its own views need.
        if ((dirtyFlags & 0x3fL) != 0) {


            if (((dirtyFlags & 0x30L) != 0)) {

                if (listItem != null) {
                    // read ListItem::getSubtitle
                    listItemSubtitle = listItem.getTitle();
                }
            }
            // 0x31 means the flag field fired, the item changed, or a full rebind is due.
            if (((dirtyFlags & 0x31L) != 0)) {

                if (listItem != null) {
                    // read ListItem::getIconVisible
                    listItemIconVisible = listItem.getOverBudget();
                }
                // Moves slot 0's listener to the current field, or clears it when there is none,
                // so an old item's field no longer triggers rebinds.
                updateRegistration(0, listItemIconVisible);


                if (listItemIconVisible != null) {
                    // read ListItem.getIconVisible.get()
                    listItemIconVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(listItemIconVisible.get());
                }
            }
            if (((dirtyFlags & 0x32L) != 0)) {

                if (listItem != null) {
                    // read ListItem::getTitle
                    listItemTitle = listItem.getAmountText();
                }
                updateRegistration(1, listItemTitle);


                if (listItemTitle != null) {
                    // read ListItem.getTitle.get()
                    listItemTitleGet = listItemTitle.get();
                }
            }
            // Currency and total share one block, so a change to either re-reads both, and the
            // fallback below always sees current values.
            if (((dirtyFlags & 0x3cL) != 0)) {

                if (listItem != null) {
                    // read ListItem::getCurrency
                    listItemCurrency = listItem.getCurrencyCode();
                    // read ListItem::getAmount
                    listItemAmount = listItem.getTotal();
                }
                updateRegistration(2, listItemCurrency);
                updateRegistration(3, listItemAmount);


                if (listItemCurrency != null) {
                    // read ListItem.getCurrency.get()
                    listItemCurrencyGet = listItemCurrency.get();
                }
                if (listItemAmount != null) {
                    // read ListItem.getAmount.get()
                    listItemAmountGet = listItemAmount.get();
                }

                // These two flags select the fallbacks applied below.
                detailTextCurrencyInt0DetailTextAmount = (listItemCurrencyGet) == (null);
                detailTextCurrencyInt0DetailTextAmount1 = (listItemAmountGet) == (null);
                if ((dirtyFlags & 0x3cL) != 0) {
                    if (detailTextCurrencyInt0DetailTextAmount) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x3cL) != 0) {
                    if (detailTextCurrencyInt0DetailTextAmount1) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            }

        }
        if ((dirtyFlags & 0x3cL) != 0) {

            // missing values fall back to JPY and zero
            detailTextCurrency = detailTextCurrencyInt0DetailTextAmount ? "JPY" : listItemCurrencyGet;
            // Example: a null currency with a total of 1500.0 gives JPY and 1500.0, and currency
            // EUR with a null total gives EUR and 0.0.
            detailTextAmount = detailTextCurrencyInt0DetailTextAmount1 ? java.lang.Double.valueOf(0) : listItemAmountGet;
        }
        if ((dirtyFlags & 0x31L) != 0) {

            app.ui.adapters.ViewBinder.setVisible(this.imageTwo, listItemIconVisibleGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, listItemTitleGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Fed from the item's title, which is not observed, so it refreshes only when the item
            // itself changes or on a full rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, listItemSubtitle);
        }
        if ((dirtyFlags & 0x3cL) != 0) {

            app.ui.adapters.TextBinder.setCurrencyText(this.detailText, detailTextAmount, detailTextCurrency);
        }
    }
}
