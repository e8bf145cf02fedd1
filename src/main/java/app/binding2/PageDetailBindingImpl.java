/*
 * Binds export detail data to a layout. It reads observables from an ExportViewData, registers a
 * listener on each, and writes the transaction count, the description, the date and the total with
 * currency into text views. Two buttons route clicks through OnClickCallback to the presenter's
 * Excel or CSV export. Setters and observable changes only set dirty bits and request a rebind;
 * executeBindings then takes and clears the bits and refreshes only the views whose masks they
 * hit. invalidateAll, called from the constructor, sets the only bit that attaches the click
 * listeners.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.Date;

import app.BindingIds;
import app.R;
import app.account.ExportContract;
import app.account.ExportViewData;
import app.callback.OnClickCallback;
import app.ui.adapters.TextBinder;

/**
 * Binds an ExportViewData model and a ExportContract presenter to the detail layout. Bits 1 to 16
 * match registration ids 0 to 4. Bit 32 is the model, 64 the presenter and 128 a full rebind.
 * Every value mask in executeBindings includes 128 and 32.
 */
@SuppressLint("RestrictedAPI")
public class PageDetailBindingImpl extends SummaryBinding implements OnClickCallback.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and slots 1 to 6 are tagged bound views, so the views known only by
        // id take slots 7 to 13, for 14 slots in all.
        sViewsWithIds.put(R.id.guideStart2, 7);
        sViewsWithIds.put(R.id.guideEnd2, 8);
        sViewsWithIds.put(R.id.guideCenter, 9);
        sViewsWithIds.put(R.id.bottomLabel, 10);
        sViewsWithIds.put(R.id.btnDelete, 11);
        sViewsWithIds.put(R.id.middleLabel, 12);
        sViewsWithIds.put(R.id.guideMiddle, 13);
    }

    @Nullable
    private final View.OnClickListener mOnClickListener2;
    @Nullable
    private final View.OnClickListener mOnClickListener1;
    @NonNull
    private final ConstraintLayout mRootView;
    // One bit per observed field and variable; the top bit requests a full rebind.
    private long mDirtyFlags;

    public PageDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private PageDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Passes 5 local fields, matching registration ids 0 to 4 used in executeBindings.
        super(bindingComponent, root, 5
                , (TextView) bindings[3]
                , (TextView) bindings[11]
                , (TextView) bindings[1]
                , (Button) bindings[5]
                , (Guideline) bindings[8]
                , (Button) bindings[6]
                , (View) bindings[9]
                , (View) bindings[13]
                , (TextView) bindings[4]
                , (TextView) bindings[12]
                , (TextView) bindings[2]
                , (Guideline) bindings[7]
                , (TextView) bindings[10]);
        // -1 briefly marks every bit; invalidateAll at the end of the constructor replaces it with
        // 128.
        this.mDirtyFlags = -1L;
        this.titleView.setTag(null);
        this.amountView.setTag(null);
        this.editButton.setTag(null);
        this.deleteButton.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.labelView.setTag(null);
        this.noteView.setTag(null);
        this.setRootTag(root);
        // Source ids 2 and 1 select the CSV and Excel branches of _internalCallbackOnClick.
        this.mOnClickListener2 = new OnClickCallback(this, 2);
        this.mOnClickListener1 = new OnClickCallback(this, 1);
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
            this.mDirtyFlags = 128L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local id given to updateRegistration, so the cases must match the ids
        // in executeBindings: 0 count, 1 description, 2 date, 3 currency, 4 total.
        switch (localFieldId) {
            case 0:
                return setDirtyBitInt((ObservableInt) object, fieldId);
            case 1:
                return setDirtyBitFieldC((ObservableField<?>) object, fieldId);
            case 2:
                return setDirtyBitFieldB((ObservableField<?>) object, fieldId);
            case 3:
                return setDirtyBitFieldA((ObservableField<?>) object, fieldId);
            case 4:
                return setDirtyBitDouble((ObservableDouble) object, fieldId);
        }
        return false;
    }

    private boolean setDirtyBitInt(ObservableInt observable, int fieldId) {
        // Only a change to the whole observable (the _all id) marks bit 1; any other field id
        // returns false and leaves the flags alone. The four helpers below follow the same rule
        // for bits 2, 4, 8 and 16.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean setDirtyBitFieldC(ObservableField<?> observable, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean setDirtyBitFieldB(ObservableField<?> observable, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean setDirtyBitFieldA(ObservableField<?> observable, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean setDirtyBitDouble(ObservableDouble observable, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // The model and viewModel ids map to setModel and setPresenter; any other id returns
        // false.
        if (BindingIds.model == variableId) {
            this.setModel((ExportViewData) value);
        } else if (BindingIds.viewModel == variableId) {
            this.setPresenter((ExportContract) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable ExportViewData model) {
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(BindingIds.model);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable ExportContract presenter) {
        // The presenter is read only at click time, so bit 64 appears in no mask in
        // executeBindings, and the rebind requested here updates no view.
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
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

        // All values start as null, 0 or 0.0, so a null model leaves the counts at 0 and the texts
        // null instead of failing.
        ExportViewData model = this.model;
        Date date = null;
        CharSequence description = null;
        ObservableField<CharSequence> desc = null;

        String transactionCountText = null;
        int transactionCount = 0;
        double total = 0.0D;
        String currencyCode = null;
        ObservableDouble _total = null;
        // 191 is every bit except the presenter's 64; when none of them is set, no observable is
        // reread.
        if ((dirtyFlags & 191L) != 0L) {
            if ((dirtyFlags & 161L) != 0L) {
                // Worked example: a count change sets bit 1. 1 & 161 is nonzero while 1 & 162, 1 &
                // 164 and 1 & 184 are zero, so only the count is reread and only labelView is
                // rewritten.
                ObservableInt transactions = model != null ?
                        model.getNumberOfTransactions() : null;
                // Registering again on each pass moves the listener to the current model's
                // observable when the model is swapped.
                updateRegistration(0, transactions);
                transactionCount = transactions != null ?
                        transactions.get() : 0;
                // With no model or no observable the count stays 0, so labelView shows "0" instead
                // of being cleared.
                transactionCountText = String.valueOf(transactionCount);
            }
            if ((dirtyFlags & 162L) != 0L) {
                desc = model != null ?
                        model.getDescription() : null;
                updateRegistration(1, desc);
                description = desc != null ?
                        desc.get() : null;
            }
            if ((dirtyFlags & 164L) != 0L) {
                ObservableField<Date> dt = model != null ?
                        model.getDate() : null;
                updateRegistration(2, dt);
                date = dt != null ?
                        dt.get() : null;
            }

            // Currency and total are read together because both feed one text, so a change in
            // either (bit 8 or bit 16) rereads both.
            if ((dirtyFlags & 184L) != 0L) {
                ObservableField<String> curr = model != null ?
                        model.getCurrency() : null;
                _total = model != null ?
                        model.getTotalAmount() : null;
                updateRegistration(3, curr);
                updateRegistration(4, _total);
                currencyCode = curr != null ?
                        curr.get() : null;
                total = _total != null ?
                        _total.get() : 0.0D;
            }
        }

        if ((dirtyFlags & 184L) != 0L) {
            TextBinder.setCurrencyText(this.titleView, total, currencyCode);
        }
        if ((dirtyFlags & 164L) != 0L) {
            // Date formatting, including its style argument, is left to TextBinder; a null date is
            // passed through as is.
            TextBinder.setFormattedDate(this.amountView, date, 20);
        }
        if ((dirtyFlags & 128L) != 0L) {
            // The listeners never change, so they are attached only on a full rebind; bit 128 is
            // set by invalidateAll.
            this.editButton.setOnClickListener(this.mOnClickListener1);
            this.deleteButton.setOnClickListener(this.mOnClickListener2);
        }
        if ((dirtyFlags & 161L) != 0L) {
            TextViewBindingAdapter.setText(this.labelView, transactionCountText);
        }
        if ((dirtyFlags & 162L) != 0L) {
            TextViewBindingAdapter.setText(this.noteView, description);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A null presenter makes either click a no-op.
        switch (sourceId) {
            case 1:
                ExportContract detailModel = this.presenter;
                if (detailModel != null) {
                    detailModel.exportToExcel();
                }
                break;
            case 2:
                ExportContract detailModel1 = this.presenter;
                if (detailModel1 != null) {
                    detailModel1.exportToCsv();
                }
                break;
            default:
                break;
        }

    }
}
