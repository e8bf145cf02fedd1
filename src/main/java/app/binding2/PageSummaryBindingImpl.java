/*
 * Shows an account summary. executeBindings reads six observables from an AccountSummary and
 * registers a listener on each. It writes the account name, the account number, the balance with
 * currency and the transaction count, and it sets the visibility of two views from whether an
 * account number exists. Two buttons forward clicks to the listener's CSV or PDF export. Setters
 * and observable changes set dirty bits and request a rebind; executeBindings takes and clears the
 * bits and refreshes only the views whose masks they hit. The constructor's invalidateAll sets bit
 * 256, the only bit that attaches the click listeners.
 */
package app.binding2;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.BindingIds;
import jp.ralralia.ralralia.R;
import app.account.AccountSummary;
import app.account.DownloadTransactionsListener;
import app.callback.OnClickCallback;
import app.ui.adapters.TextBinder;
import app.ui.adapters.ViewBinder;

/**
 * Binds an AccountSummary and a DownloadTransactionsListener to the summary layout. Bits 1 to 32 match
 * registration ids 0 to 5. Bit 64 is the summary, 128 the view model and 256 a full rebind. Every
 * value mask includes 256 and 64.
 */
@SuppressLint("RestrictedAPI")
public class PageSummaryBindingImpl extends PageSummaryBinding implements OnClickCallback.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 0 to 7 hold the root and seven tagged views, so the views known only by id take
        // slots 8 to 17, for the 18 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideStart, 8);
        sViewsWithIds.put(R.id.guideEnd2, 9);
        sViewsWithIds.put(R.id.guideCenter, 10);
        sViewsWithIds.put(R.id.valueGroup, 11);
        sViewsWithIds.put(R.id.guideBottom, 12);
        sViewsWithIds.put(R.id.detailGroup, 13);
        sViewsWithIds.put(R.id.centerGroup, 14);
        sViewsWithIds.put(R.id.btnDelete, 15);
        sViewsWithIds.put(R.id.labelRight, 16);
        sViewsWithIds.put(R.id.guideMiddle, 17);
    }

    @Nullable
    private final View.OnClickListener mOnClickListener1;
    @Nullable
    private final View.OnClickListener mOnClickListener2;
    @NonNull
    private final ConstraintLayout mRootView;
    // One bit per observed field and variable; the top bit requests a full rebind.
    private long mDirtyFlags;

    public PageSummaryBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private PageSummaryBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Several base fields come from slots known only by id, for example mSummaryGroup from
        // slot 14 and mNote from slot 15; only the seven tagged views have their tags cleared
        // below.
        super(bindingComponent, root, 6
                , (TextView) bindings[1]
                , (Group) bindings[14]
                , (TextView) bindings[3]
                , (Group) bindings[13]
                , (TextView) bindings[2]
                , (TextView) bindings[11]
                , (TextView) bindings[4]
                , (TextView) bindings[15]
                , (Guideline) bindings[8]
                , (Button) bindings[6]
                , (Guideline) bindings[9]
                , (Button) bindings[7]
                , (View) bindings[10]
                , (View) bindings[17]
                , (View) bindings[12]
                , (TextView) bindings[5]
                , (TextView) bindings[16]);
        // -1 is overwritten by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1L;
        this.mTitle.setTag(null);
        this.mSubtitle.setTag(null);
        this.mValue.setTag(null);
        this.mCaption.setTag(null);
        this.mActionButton.setTag(null);
        this.mSecondaryButton.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mLeftLabel.setTag(null);
        this.setRootTag(root);
        // Source ids 1 and 2 select the CSV and PDF branches of _internalCallbackOnClick.
        this.mOnClickListener1 = new OnClickCallback(this, 1);
        this.mOnClickListener2 = new OnClickCallback(this, 2);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 256L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases follow the registration ids in executeBindings: 0 transaction count, 1
        // has-account-number flag, 2 account name, 3 currency, 4 balance, 5 account number. The
        // matching helper sets bit 1 << id.
        switch (localFieldId) {
            case 0:
                return setDirtyBitFieldE((ObservableField<?>) object, fieldId);
            case 1:
                return setDirtyBitBoolean((ObservableBoolean) object, fieldId);
            case 2:
                return setDirtyBitFieldA((ObservableField<?>) object, fieldId);
            case 3:
                return setDirtyBitFieldD((ObservableField<?>) object, fieldId);
            case 4:
                return setDirtyBitFieldC((ObservableField<?>) object, fieldId);
            case 5:
                return setDirtyBitFieldB((ObservableField<?>) object, fieldId);
        }
        return false;
    }

    private boolean setDirtyBitFieldE(ObservableField<?> observable, int fieldId) {
        // Only the _all field id marks the bit; the helpers below apply the same rule to bits 2 to
        // 32.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean setDirtyBitBoolean(ObservableBoolean observable, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean setDirtyBitFieldA(ObservableField<?> observable, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean setDirtyBitFieldD(ObservableField<?> observable, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean setDirtyBitFieldC(ObservableField<?> observable, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean setDirtyBitFieldB(ObservableField<?> observable, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // The summary and viewModel ids map to the two setters; any unhandled id returns false.
        if (BindingIds.summary == variableId) {
            this.setSummaryModel((AccountSummary) value);
        } else if (BindingIds.viewModel == variableId) {
            this.setSummaryViewModel((DownloadTransactionsListener) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSummaryModel(@Nullable AccountSummary summaryModel) {
        this.mSummaryModel = summaryModel;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(BindingIds.summary);
        super.requestRebind();
    }

    @Override
    public void setSummaryViewModel(@Nullable DownloadTransactionsListener summaryViewModel) {
        this.mSummaryViewModel = summaryViewModel;
        synchronized (this) {
            // Bit 128 is in no value mask because the listener is read only on click, so the
            // requested rebind writes no view.
            this.mDirtyFlags |= 128L;
        }

        this.notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // The defaults are null or false, so a null summary clears the texts and passes false to
        // ViewBinder.setVisible for both toggled views.
        AccountSummary summaryModel = this.mSummaryModel;
        String description2 = null;
        String currency = null;
        boolean accName_Has = false;
        String accountNumber = null;
        Number balance = null;
        ObservableField<String> accName = null;
        String trans_count = null;

        // 383 covers every bit except 128, so a pass triggered only by the view model skips all
        // reads.
        if ((dirtyFlags & 383L) != 0L) {
            // Worked example: setSummaryModel sets 64. 64 & 321, 322, 324, 344 and 352 are all
            // nonzero, so every observable is reread and registered again against the new summary.
            if ((dirtyFlags & 321L) != 0L) {
                ObservableField<String> transactionCount = summaryModel != null ?
                        summaryModel.getTransactionCount() : null;
                // Registering under a fixed id lets onFieldChange map later changes of this
                // observable to bit 1.
                this.updateRegistration(0, transactionCount);
                trans_count = transactionCount != null ?
                        transactionCount.get() : null;
            }
            if ((dirtyFlags & 322L) != 0L) {
                ObservableBoolean accName_Has_ref = summaryModel != null ?
                        summaryModel.getHasAccountNumber() : null;
                this.updateRegistration(1, accName_Has_ref);
                accName_Has = accName_Has_ref != null ?
                        accName_Has_ref.get() : false;
            }
            if ((dirtyFlags & 324L) != 0L) {
                accName = summaryModel != null ?
                        summaryModel.getAccountName() : null;
                this.updateRegistration(2, accName);
                description2 = accName != null ?
                        accName.get() : null;
            }

            // Currency and balance feed one text, so a change in either (bit 8 or bit 16) rereads
            // both.
            if ((dirtyFlags & 344L) != 0L) {
                ObservableField<String> curr = summaryModel != null ?
                        summaryModel.getCurrency() : null;
                ObservableField<String> accNum = summaryModel != null ?
                        summaryModel.getBalance() : null;
                this.updateRegistration(3, curr);
                this.updateRegistration(4, accNum);
                currency = curr != null ? curr.get() : null;
                // The summary holds the balance as text; it is shown as a number in the currency.
                String balanceText = accNum != null ? accNum.get() : null;
                // A non-null balance must be text that Double.valueOf accepts, so "12.5" becomes
                // 12.5; any other text throws NumberFormatException during binding. A null balance
                // stays null rather than becoming 0.
                balance = balanceText != null ? Double.valueOf(balanceText) : null;
            }

            if ((dirtyFlags & 352L) != 0L) {
                ObservableField<String> accNum_Val = summaryModel != null ?
                        summaryModel.getAccountNumber() : null;
                this.updateRegistration(5, accNum_Val);
                accountNumber = accNum_Val != null ? accNum_Val.get() : null;
            }
        }

        // Worked example: a name change sets bit 4. 4 & 324 is nonzero, so mTitle is rewritten,
        // while 4 & 352, 4 & 322, 4 & 344 and 4 & 321 are zero.
        if ((dirtyFlags & 324L) != 0L) {
            TextViewBindingAdapter.setText(this.mTitle, description2);
        }
        if ((dirtyFlags & 352L) != 0L) {
            TextViewBindingAdapter.setText(this.mSubtitle, accountNumber);
        }
        if ((dirtyFlags & 322L) != 0L) {
            // The one flag drives the visibility of both mSubtitle and mValue.
            ViewBinder.setVisible(this.mSubtitle, accName_Has);
            ViewBinder.setVisible(this.mValue, accName_Has);
        }
        if ((dirtyFlags & 344L) != 0L) {
            // The balance is passed as a Number, so a null balance reaches setCurrencyText as
            // null.
            TextBinder.setCurrencyText(this.mCaption, balance, currency);
        }
        if ((dirtyFlags & 256L) != 0L) {
            // The listeners never change, so they are set only on a full rebind.
            this.mActionButton.setOnClickListener(this.mOnClickListener1);
            this.mSecondaryButton.setOnClickListener(this.mOnClickListener2);
        }
        if ((dirtyFlags & 321L) != 0L) {
            TextViewBindingAdapter.setText(this.mLeftLabel, trans_count);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        DownloadTransactionsListener summaryViewModel;
        // A null listener makes either button a no-op.
        switch (sourceId) {
            case 1:
                summaryViewModel = this.mSummaryViewModel;
                if (summaryViewModel != null) {
                    summaryViewModel.onExportCsvClicked();
                }
                break;
            case 2:
                summaryViewModel = this.mSummaryViewModel;
                if (summaryViewModel != null) {
                    summaryViewModel.onExportPdfClicked();
                }
                break;
            default:
                break;
        }

    }
}
