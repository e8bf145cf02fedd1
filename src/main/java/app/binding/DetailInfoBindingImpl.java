/*
 * Fills a notification detail row from a NotificationRecord in one pass. setDetail stores the
 * record, sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings
 * clears both bits under the lock and, if either was set, reads every shown property from the
 * record and pushes it through the app's binder helpers. No observable field is tracked, so a
 * record changed in place shows only after setDetail or invalidateAll is called again.
 */
package app.binding;

import app.account2.NotificationRecord;
import app.fragment.BindingIds;
import app.fragment.ViewIds;
import app.ui.adapters.CategoryIconBinder;
import app.ui.adapters.TextBinder;
import app.ui.adapters.ViewBinder;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Date;

public class DetailInfoBindingImpl extends DetailInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewIds = new SparseIntArray();

    static {

        // Slots 7 to 13 are layout pieces found by id. Slots 0 to 6 are the views that receive
        // data, and the constructor clears their tags.
        sViewIds.put(ViewIds.container, 7);
        sViewIds.put(ViewIds.badge, 8);
        sViewIds.put(ViewIds.icon, 9);
        sViewIds.put(ViewIds.infoContainer, 10);
        sViewIds.put(ViewIds.barrier, 11);
        sViewIds.put(ViewIds.topGuide, 12);
        sViewIds.put(ViewIds.bottomGuide, 13);

    }

    private long dirtyFlags = -1L;

    public DetailInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 is the total number of slots mapBindings fills: the highest index, 13, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewIds));
    }

    private DetailInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing in this layout is observed for changes.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.constraintlayout.widget.Guideline) bindings[12]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[8]
                , (androidx.constraintlayout.widget.Guideline) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[6]
                , (androidx.constraintlayout.widget.Barrier) bindings[11]
                , (android.widget.TextView) bindings[4]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
                );
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.divider.setTag(null);
        this.arrow.setTag(null);
        this.value.setTag(null);
        this.frame.setTag(null);
        this.caption.setTag(null);
        setRootTag(root);
        // Forces a first pass even without a record, so a fresh row starts with its detail views
        // cleared or hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, and a value that is not a NotificationRecord fails the cast.
        if (BindingIds.detail == variableId) {
            setDetail((NotificationRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetail(NotificationRecord detail) {
        this.detail = detail;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.detail);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NotificationRecord detail = this.detail;
        boolean hasAmount = false;
        java.lang.Double amount = null;
        java.lang.String color = null;
        java.lang.String currency = null;
        boolean attachmentOrSmartSpending = false;
        java.lang.String iconKey = null;
        java.lang.String bodyText = null;
        java.lang.String titleText = null;
        Date displayDate = null;

        // Either bit, 0x1 or 0x2, triggers the same full refresh; there is no partial path.
        if ((dirtyFlags & 0x3L) != 0) {
            if (detail != null) {
                displayDate = detail.getDisplayDate();
                bodyText = detail.calculateBodyText();
                iconKey = detail.getIconKey();
                currency = detail.getCurrency();
                amount = detail.getAmount();
                attachmentOrSmartSpending = detail.isAttachmentOrSmartSpending();
                titleText = detail.calculateTitleText();
                color = detail.getColor();
            }
            // Visibility follows the amount alone, not the currency, so a record with amount 0.0
            // and a null currency still makes the title view visible.
            if (amount != null) {
                hasAmount = true;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBinder.setNotificationTextColor(this.title, color);
            ViewBinder.setVisible(this.title, hasAmount);
            TextBinder.setCurrencyText(this.title, amount, currency);
            TextBinder.setFormattedDate(this.subtitle, displayDate, 131088);
            // The icon call gets both key and colour, so a record with no colour still gets the
            // icon call, with a null colour.
            CategoryIconBinder.setNotificationCategoryIcon(this.divider, iconKey, color);
            ViewBinder.setVisible(this.arrow, attachmentOrSmartSpending);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.value, bodyText);
            // With a null record, every text here is set to null and both the amount and the arrow
            // are hidden.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caption, titleText);
        }
    }
}
