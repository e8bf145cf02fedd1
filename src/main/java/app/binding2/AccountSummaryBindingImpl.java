/*
 * Binds one transaction to a summary row. Each setter stores its value, sets a bit in mDirtyFlags
 * and asks for a rebind; executeBindings later takes and clears those bits under the object lock
 * and updates only the views that depend on them. Bit 1 is showDetail, bit 2 is item and bit 4
 * means every view must be rebound. The item feeds the date, category icon, display name,
 * attachment marker and currency amount, while showDetail only toggles the arrow icon. Views are
 * located once in the constructor and kept in final fields.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.Date;

import ids.BindingIds;

import app.account2.AccountEntity;
import app.account2.CategoryEntity;
import app.account2.TransactionEntity;
import app.resources3.ResourceIds;
import app.ui.adapters.CategoryIconBinder;
import app.ui.adapters.TextBinder;
import app.ui.adapters.ViewBinder;

import jp.ralralia.network.client.model.AccountType;

public class AccountSummaryBindingImpl extends AccountSummaryBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ImageView arrowIcon;
    private final TextView dateText;
    /**
     * Every access is inside synchronized (this), so a setter's bit is either seen by the running
     * pass or kept for the next one.
     */
    private long mDirtyFlags;
    private final ImageView mboundView2;
    private final LinearLayout mboundView0;
    private final TextView mboundView3;
    private final ImageView mboundView5;
    private final TextView mboundView6;

    public AccountSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree into a 7-slot array; with no ids or includes
        // registered, slots 0 to 6 are the tagged views that the private constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AccountSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // -1 marks every bit; the invalidateAll call at the end replaces it with the full-rebind
        // bit 4.
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        TextView textView = (TextView) bindings[1];
        this.dateText = textView;
        textView.setTag(null);
        ImageView imageView = (ImageView) bindings[2];
        this.mboundView2 = imageView;
        imageView.setTag(null);
        TextView textView2 = (TextView) bindings[3];
        this.mboundView3 = textView2;
        textView2.setTag(null);
        ImageView imageView2 = (ImageView) bindings[4];
        this.arrowIcon = imageView2;
        imageView2.setTag(null);
        ImageView imageView3 = (ImageView) bindings[5];
        this.mboundView5 = imageView3;
        imageView3.setTag(null);
        TextView textView3 = (TextView) bindings[6];
        this.mboundView6 = textView3;
        textView3.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Schedules the first pass so all views are filled even if no setter is ever called.
        invalidateAll();
    }

    @Override // app.binding2.AccountSummaryBinding
    public void setShowDetail(boolean ShowDetail) {
        this.showDetail = ShowDetail;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Observers hear of the change now; the views change only when executeBindings runs.
        notifyPropertyChanged(BindingIds.showDetail);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a setter that runs during this pass sets
            // fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean ShowDetail = this.showDetail;
        TransactionEntity transactionEntity = this.item;
        // Arrow group: bit 1 or 4. Example: after setShowDetail alone, dirtyFlags is 1, so j is 1
        // and j2 is 0, and only the arrow is touched.
        long j = dirtyFlags & 5;
        // Item group: bit 2 or 4. After setItem alone, dirtyFlags is 2, so j2 is 2 and j is 0, and
        // the arrow keeps its last state.
        long j2 = dirtyFlags & 6;
        boolean notPoint = false;
        Date execution = null;
        boolean attachment;
        String usage;
        double amount;
        String currency;
        String iconKey;
        if (j2 != 0) {
            AccountEntity account;
            CategoryEntity category;
            if (transactionEntity != null) {
                execution = transactionEntity.getDate();
                account = transactionEntity.getAccount();
                category = transactionEntity.getCategory();
                attachment = transactionEntity.hasAttachments();
                usage = transactionEntity.getDisplayName();
                amount = transactionEntity.getAmount();
            } else {
                account = null;
                usage = null;
                amount = 0.0d;
                attachment = false;
                execution = null;
                category = null;
            }
            AccountType accountType;
            if (account != null) {
                currency = account.getCurrency();
                accountType = account.getAccountType();
            } else {
                accountType = null;
                currency = null;
            }
            // A missing category leaves iconKey null, and that null is passed on to
            // CategoryIconBinder unchanged.
            iconKey = category != null ? category.getIconKey() : null;
            // Point accounts show no category icon.
            notPoint = !(accountType instanceof AccountType.Point);
        } else {
            // These defaults are never read, because the view writes below sit behind the same j2
            // check.
            iconKey = null;
            currency = null;
            usage = null;
            amount = 0.0d;
            attachment = false;
        }
        if (j2 != 0) {
            TextBinder.setDateWithLocale(this.dateText, execution);
            // notPoint is true when the account type is missing or is not AccountType.Point, which
            // includes a null item, so the icon is shown in those cases.
            ViewBinder.setVisible(this.mboundView2, notPoint);
            ImageView categoryIcon = this.mboundView2;
            // The icon tint comes from ResourceIds.summaryIconColor, resolved through the icon
            // view.
            CategoryIconBinder.setCategoryIcon(categoryIcon, iconKey, ViewDataBinding.getColorFromResource(categoryIcon, ResourceIds.summaryIconColor));
            TextViewBindingAdapter.setText(this.mboundView3, usage);
            ViewBinder.setVisible(this.mboundView5, attachment);
            // Amount and currency are formatted together; with no account the currency is null.
            TextBinder.setCurrencyText(this.mboundView6, amount, currency);
        }
        if (j != 0) {
            ViewBinder.setVisible(this.arrowIcon, ShowDetail);
        }
    }

    @Override // app.binding2.AccountSummaryBinding
    public void setItem(TransactionEntity Item) {
        this.item = Item;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the full-rebind bit, counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 4 alone selects both view groups (4 & 5 and 4 & 6 are
            // both 4), so dropping older bits loses nothing.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a field
        // change to react to.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the two known ids. The value is cast, and for showDetail unboxed,
        // so a wrong type throws ClassCastException and a null Boolean throws
        // NullPointerException.
        if (BindingIds.showDetail == variableId) {
            setShowDetail((Boolean) variable);
        } else if (BindingIds.item == variableId) {
            setItem((TransactionEntity) variable);
        } else {
            return false;
        }
        return true;
    }
}
