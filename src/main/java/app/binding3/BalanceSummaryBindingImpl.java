/*
 * Fills the balance summary screen from four inputs, an account item and three flags. Each changed
 * input is recorded as a bit in mDirtyFlags, and only the views that depend on it are recomputed.
 * A setter stores its value, sets its bit and requests a rebind. executeBindings then takes and
 * clears the bits under the lock, derives colors, currency texts and visibilities, and pushes them
 * to the views and to the included last-updated binding. That included binding is invalidated,
 * checked for pending work and given the lifecycle owner together with this one.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.account2.AccountEntity;
import app.institution.InstitutionRegistry;
import binding.LastUpdatedBinding;
import core.CoreLayoutIds;
import app.resources3.ResourceIds;
import app.res.ViewIds;
import app.ui.adapters.TextBinder;
import app.ui.adapters.ViewBinder;
import jp.ralralia.core.legacy.FontFitTextView;
import jp.ralralia.ralralia.view.summary.balances.AccountRow;

public class BalanceSummaryBindingImpl extends BalanceSummaryBinding {

    /**
     * Describes the one included layout: last_updated sits inside slot 12 (detailLayout), and its
     * binding is stored in slot 19. Filled in the static block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 20–29 for views that are found by id and receive no bound values.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root view in slot 0; its background takes the account kind color.
     */
    @NonNull
    private final CoordinatorLayout mboundView0;
    /**
     * Included binding in slot 19. It receives nickname, display name and a text color.
     */
    @NonNull
    private final LastUpdatedBinding mboundView19;
    /**
     * Slot 14; its background takes the kind detail color, as summaryLayout's does.
     */
    @NonNull
    private final LinearLayout mboundView14;
    /**
     * Slot 15; visible only while selected, loading and expanded are all false.
     */
    @NonNull
    private final ProgressBar mboundView15;

    // dirty bits: 0x1 balance, 0x2 loading, 0x4 expanded, 0x8 selected, 0x10 full rebind
    private long mDirtyFlags = -1L;

    /**
     * Maps 30 slots (0–29) from the root before delegating. The private constructor then casts
     * each slot to the type the base constructor expects.
     */
    public BalanceSummaryBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private BalanceSummaryBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[2], (ImageButton) bindings[29], (AppBarLayout) bindings[1], (TextView) bindings[6], (Barrier) bindings[23], (Barrier) bindings[24], (Guideline) bindings[21], (TextView) bindings[27], (FontFitTextView) bindings[11], (ConstraintLayout) bindings[13], (TextView) bindings[16], (TextView) bindings[17], (Guideline) bindings[22], (Group) bindings[8], (LinearLayout) bindings[12], (TextView) bindings[26], (TextView) bindings[10], (ImageView) bindings[4], (ImageButton) bindings[28], (TextView) bindings[3], (Toolbar) bindings[20], (TextView) bindings[25], (TextView) bindings[9], (RecyclerView) bindings[18], (TextView) bindings[5], (TextView) bindings[7]);
        // Views in the tagged slots 0–19 have their tags reset to null. The id-mapped views
        // (toolbar, guidelines, barriers, header, name, subtitle and the two buttons) keep theirs.
        this.container.setTag(null);
        this.appBar.setTag(null);
        this.titleText.setTag(null);
        this.amountText.setTag(null);
        this.summaryLayout.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.detailGroup.setTag(null);
        this.detailLayout.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView19 = (LastUpdatedBinding) bindings[19];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView19);
        this.mboundView14 = (LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (ProgressBar) bindings[15];
        this.mboundView15.setTag(null);
        this.dateText.setTag(null);
        this.iconView.setTag(null);
        this.statusText.setTag(null);
        this.totalText.setTag(null);
        this.transactions.setTag(null);
        this.noteText.setTag(null);
        this.percentText.setTag(null);
        // Stores this binding on the root, so binding lookups on that view return it.
        setRootTag(root);
        // Starts with a full rebind. This must follow the assignment of mboundView19, because
        // invalidateAll also invalidates that binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 makes every guarded view group in executeBindings refresh on the next pass,
            // whatever the inputs are.
            mDirtyFlags = 0x10L;
        }
        // Forwards the invalidation so the included binding reruns its own bindings too.
        mboundView19.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains set, or while the included binding has pending work of
            // its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView19.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // data binding variable ids: 10 balance, 49 loading, 22 expanded, 73 selected
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than the four listed, so a caller can tell the variable
        // does not belong to this layout. The three flag ids are unboxed from Boolean, so their
        // value must not be null.
        boolean variableSet = true;
        switch (variableId) {
        case 10 :
            setBalance((AccountRow.AccountItem) variable);
        break;
        case 49 :
            setLoading((java.lang.Boolean) variable);
        break;
        case 22 :
            setExpanded((java.lang.Boolean) variable);
        break;
        case 73 :
            setSelected((java.lang.Boolean) variable);
        break;
        default :
            variableSet = false;
        break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a field
        // change to react to.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding.
        mboundView19.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits as one step. A setter that runs during this pass sets fresh
        // bits and requests another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the four inputs once, so the whole pass works on one snapshot.
        AccountRow.AccountItem balance = this.balance;
        boolean loading = this.loading;
        boolean expanded = this.expanded;
        boolean selected = this.selected;
        boolean hasAccountId;
        boolean hasPositiveAmount;
        boolean isPoint;
        boolean isJpyCreditCard;
        boolean institutionNameMissing;
        String nickname;
        String displayName;
        String guestCurrency;
        String currency;
        String institutionName;
        AccountEntity account;
        double currentBalance;
        double closingBalance;
        double creditLimit;
        double availableCredit;
        int kindColor;
        int kindDetailColor;
        // Runs when the balance changed or on a full rebind (0x11). A null balance yields
        // accountId 0, false flags, null strings and a null account.
        if ((dirtyFlags & 0x11L) != 0) {
            long accountId;
            InstitutionRegistry.AccountCategory kindStyle;
            if (balance != null) {
                accountId = balance.getAccountId();
                nickname = balance.getNickname(getRoot().getContext());
                displayName = balance.getDisplayName(getRoot().getContext());
                hasPositiveAmount = balance.getHasPositiveAmount();
                isPoint = balance.isPoint();
                isJpyCreditCard = balance.isJpyCreditCard();
                guestCurrency = balance.getGuestCurrency();
                account = balance.getAccount();
                kindStyle = balance.getAccountKind();
            } else {
                accountId = 0L;
                hasPositiveAmount = false;
                isPoint = false;
                isJpyCreditCard = false;
                nickname = null;
                displayName = null;
                guestCurrency = null;
                account = null;
                kindStyle = null;
            }
            // selects which base-currency amount is read below
            if (hasPositiveAmount) {
                // 0x1400 picks the current-balance path, where 0x1000 enables
                // currentBalanceInBase. 0xa00 picks the closing-balance path, where 0x200 enables
                // differsFromGuestCurrency and 0x800 enables closingBalanceInBase. These bits
                // exist only in the local copy for this pass.
                dirtyFlags |= 0x1400L;
            } else {
                dirtyFlags |= 0xa00L;
            }
            // Only a positive id shows the container; a null balance gives 0 and hides it.
            hasAccountId = accountId > 0L;
            // A null account leaves currency and institution null and all four amounts at 0.0,
            // which are still formatted below.
            if (account != null) {
                currency = account.getCurrency();
                creditLimit = account.getCreditLimit();
                availableCredit = account.getAvailableCredit();
                institutionName = account.getInstitutionName();
                closingBalance = account.getClosingBalance();
                currentBalance = account.getCurrentBalance();
            } else {
                currency = null;
                institutionName = null;
                creditLimit = 0.0;
                availableCredit = 0.0;
                closingBalance = 0.0;
                currentBalance = 0.0;
            }
            // Without an account kind, both colors are 0, and that 0 is still passed to
            // setBackgroundColorRes.
            if (kindStyle != null) {
                kindColor = kindStyle.color();
                kindDetailColor = kindStyle.detailColor();
            } else {
                kindDetailColor = 0;
                kindColor = 0;
            }
            // Records which branch institutionNameText takes: 0x4000 for the fallback string,
            // 0x2000 for the stored name.
            institutionNameMissing = institutionName == null;
            if (institutionNameMissing) {
                dirtyFlags |= 0x4000L;
            } else {
                dirtyFlags |= 0x2000L;
            }
        } else {
            // These defaults never reach the balance views, because those writes sit behind the
            // same 0x11 test.
            hasAccountId = false;
            hasPositiveAmount = false;
            institutionNameMissing = false;
            isPoint = false;
            isJpyCreditCard = false;
            kindDetailColor = 0;
            kindColor = 0;
            nickname = null;
            displayName = null;
            currency = null;
            institutionName = null;
            account = null;
            creditLimit = 0.0;
            availableCredit = 0.0;
            closingBalance = 0.0;
            currentBalance = 0.0;
            guestCurrency = null;
        }
        // Any flag change or a full rebind records selected as 0x40 or 0x20.
        if ((dirtyFlags & 0x1eL) != 0) {
            if (selected) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
        }
        // Each base-currency value is fetched only when its path bit is set. With
        // hasPositiveAmount true, only getCurrentBalanceInBase is called, and
        // getDiffersFromGuestCurrency and getClosingBalanceInBase are skipped.
        boolean differsFromGuestCurrency = (dirtyFlags & 0x200L) != 0 && balance != null ? balance.getDiffersFromGuestCurrency() : false;
        double currentBalanceInBase = (dirtyFlags & 0x1000L) != 0 && account != null ? account.getCurrentBalanceInBase() : 0.0;
        // A null institution name falls back to the unknownInstitution string from statusText's
        // resources.
        String institutionNameText = (dirtyFlags & 0x11L) != 0 ? (institutionNameMissing ? statusText.getResources().getString(ResourceIds.unknownInstitution) : institutionName) : null;
        double closingBalanceInBase = (dirtyFlags & 0x800L) != 0 && account != null ? account.getClosingBalanceInBase() : 0.0;
        boolean selectedOrLoading;
        // Equals selected || loading; for example, selected false and loading true gives true. The
        // result is also recorded as 0x100 or 0x80.
        if ((dirtyFlags & 0x1eL) != 0) {
            if (selected) {
                selectedOrLoading = true;
            } else {
                selectedOrLoading = loading;
            }
            if (selectedOrLoading) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
        } else {
            selectedOrLoading = false;
        }
        // With a positive amount, the base amount is shown and is the current balance in base.
        // Otherwise visibility follows differsFromGuestCurrency and the amount is the closing
        // balance in base; for example, hasPositiveAmount false and differsFromGuestCurrency false
        // hides percentText.
        boolean baseAmountVisible = differsFromGuestCurrency;
        double baseAmount = closingBalanceInBase;
        if ((dirtyFlags & 0x11L) != 0) {
            if (hasPositiveAmount) {
                baseAmountVisible = true;
            }
            if (hasPositiveAmount) {
                baseAmount = currentBalanceInBase;
            }
        } else {
            baseAmountVisible = false;
            baseAmount = 0.0;
        }
        // the progress bar shows only while neither selected, loading nor expanded
        boolean progressVisible = (dirtyFlags & 0x1eL) != 0 ? !(selectedOrLoading ? true : expanded) : false;
        // Writes every balance-driven view together. Amounts use the account currency, except
        // percentText, which uses guestCurrency.
        if ((dirtyFlags & 0x11L) != 0) {
            ViewBinder.setVisible(this.container, hasAccountId);
            ViewBinder.setBackgroundColorRes(this.appBar, kindColor);
            ViewBinder.setVisible(this.titleText, hasPositiveAmount);
            TextBinder.setCurrencyText(this.amountText, currentBalance, currency);
            ViewBinder.setBackgroundColorRes(this.summaryLayout, kindDetailColor);
            ViewBinder.setVisible(this.detailGroup, isJpyCreditCard);
            ViewBinder.setBackgroundColorRes(this.mboundView0, kindColor);
            // The included binding applies these texts when executeBindingsOn runs at the end of
            // the pass.
            this.mboundView19.setPrimaryText(nickname);
            this.mboundView19.setSecondaryText(displayName);
            ViewBinder.setBackgroundColorRes(this.mboundView14, kindDetailColor);
            TextBinder.setCurrencyText(this.dateText, closingBalance, currency);
            ViewBinder.setVisible(this.iconView, isPoint);
            TextViewBindingAdapter.setText(this.statusText, institutionNameText);
            TextBinder.setCurrencyText(this.totalText, creditLimit, currency);
            TextBinder.setCurrencyText(this.noteText, availableCredit, currency);
            ViewBinder.setVisible(this.percentText, baseAmountVisible);
            TextBinder.setCurrencyText(this.percentText, baseAmount, guestCurrency);
        }
        // Each flag view refreshes on its own bit or on a full rebind: 0x18 for selected, 0x12 for
        // loading, 0x14 for expanded.
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBinder.setVisible(this.labelText, selected);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            ViewBinder.setVisible(this.valueText, loading);
        }
        // No input affects this color, so it is set only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView19.setTextColor(ViewDataBinding.getColorFromResource(getRoot(), ResourceIds.lastUpdatedText));
        }
        // The progress bar depends on all three flags, hence the 0x1e mask.
        if ((dirtyFlags & 0x1eL) != 0) {
            ViewBinder.setVisible(this.mboundView15, progressVisible);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            ViewBinder.setVisible(this.transactions, expanded);
        }
        // Runs the included binding's pending work last, after its texts and color are set in this
        // pass.
        ViewDataBinding.executeBindingsOn(mboundView19);
    }

    @Override
    public void setBalance(@Nullable AccountRow.AccountItem Balance) {
        // Each setter stores its field, sets its bit under the lock, notifies observers with its
        // variable id, then requests a rebind. Calls made before the rebind runs merge into one
        // pass with their bits combined.
        this.balance = Balance;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setExpanded(boolean Expanded) {
        // Bit 0x4 refreshes the transactions list and the progress bar.
        this.expanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setLoading(boolean Loading) {
        // Bit 0x2 refreshes valueText and the progress bar.
        this.loading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        // Bit 0x8 refreshes labelText and the progress bar; isSelected returns the value stored
        // here.
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    static {
        // 30 slots, matching the count passed to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        // Slot 12 (detailLayout) holds one include named last_updated, inflated from
        // CoreLayoutIds.lastUpdated. Its binding goes in slot 19.
        sIncludes.setIncludes(12, new String[]{"last_updated"}, new int[]{19}, new int[]{CoreLayoutIds.lastUpdated});
        sViewsWithIds = new SparseIntArray();
        // Views found by id get slots 20–29, which the constructor casts in this order.
        sViewsWithIds.put(ViewIds.toolbar, 20);
        sViewsWithIds.put(ViewIds.topGuideline, 21);
        sViewsWithIds.put(ViewIds.centerGuideline, 22);
        sViewsWithIds.put(ViewIds.topBarrier, 23);
        sViewsWithIds.put(ViewIds.bottomBarrier, 24);
        sViewsWithIds.put(ViewIds.headerText, 25);
        sViewsWithIds.put(ViewIds.nameText, 26);
        sViewsWithIds.put(ViewIds.subtitleText, 27);
        sViewsWithIds.put(ViewIds.menuButton, 28);
        sViewsWithIds.put(ViewIds.closeButton, 29);
    }
}
