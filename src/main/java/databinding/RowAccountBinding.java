/*
 * Shows one account row by binding five variables onto three text views and the row's root. Each
 * setter stores its value, sets one bit of mDirtyFlags (0x1 to 0x10), notifies observers and asks
 * for a rebind. executeBindings takes and clears the bits under the lock and, if any was set,
 * rewrites every view: the click listener, title, subtitle and its visibility, and the formatted
 * amount. The amount text combines two variables, so it is rebuilt whatever changed.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.ralralia.vault.BindingIds;

/**
 * One account of a linked service (R.layout.row_account): its name, number, and balance in its currency; a tap calls onClicked.
 */
public class RowAccountBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView amountView;
    @Nullable
    protected String mTitle;
    @Nullable
    protected String mSubtitle;
    protected double mAmount;
    @Nullable
    protected String mCurrency;
    @Nullable
    protected View.OnClickListener mOnClicked;
    private final LinearLayout mboundView0;
    /**
     * -1L until the constructor's invalidateAll sets 0x20, the one bit not tied to a variable.
     */
    private long mDirtyFlags = -1L;

    public RowAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged slots: 0 the root LinearLayout, 1 the title, 2 the subtitle and 3 the
        // amount.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private RowAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        titleView = (TextView) bindings[1];
        titleView.setTag(null);
        subtitleView = (TextView) bindings[2];
        subtitleView.setTag(null);
        amountView = (TextView) bindings[3];
        amountView.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending variable bits. This is harmless, since any non-zero value leads
            // to a full bind.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BindingIds.title == variableId) {
            setTitle((String) variable);
        } else if (BindingIds.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (BindingIds.amount == variableId) {
            // The Double is unboxed for setAmount, so a null amount throws NullPointerException; a
            // non-Double value throws ClassCastException.
            setAmount((Double) variable);
        } else if (BindingIds.currency == variableId) {
            setCurrency((String) variable);
        } else if (BindingIds.onClicked == variableId) {
            setOnClicked((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setTitle(String title) {
        mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }

    public void setSubtitle(String subtitle) {
        mSubtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.subtitle);
        super.requestRebind();
    }

    /**
     * mAmount is a primitive, so a row that never gets an amount shows 0.
     */
    public void setAmount(double amount) {
        mAmount = amount;
        synchronized (this) {
            // Bit 0x4 marks the amount; setCurrency's bit 0x8 leads to the same amountView
            // rewrite.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.amount);
        super.requestRebind();
    }

    public void setCurrency(String currency) {
        mCurrency = currency;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.currency);
        super.requestRebind();
    }

    public void setOnClicked(View.OnClickListener onClicked) {
        mOnClicked = onClicked;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.onClicked);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are read and zeroed in one locked step, so a setter on another thread
            // either lands in this pass or sets a fresh bit for the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Skips the pass when nothing is marked.
        if (dirtyFlags == 0) {
            return;
        }
        // The listener goes on the root LinearLayout, so a tap anywhere on the row calls it.
        mboundView0.setOnClickListener(mOnClicked);
        titleView.setText(mTitle);
        subtitleView.setText(mSubtitle);
        // Only null hides the subtitle. An empty string keeps the view visible but blank, so it
        // still takes up space.
        subtitleView.setVisibility(mSubtitle == null ? View.GONE : View.VISIBLE);
        // Groups and rounds with the default locale's number format, for example 1234.5678 with
        // currency JPY gives 1,234.568 JPY where the locale groups with commas. With a null
        // currency no space is added, giving 1,234.568.
        amountView.setText(java.text.NumberFormat.getNumberInstance().format(mAmount) + (mCurrency == null ? "" : " " + mCurrency));
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): subtitle
        flag 2 (0x4L): amount
        flag 3 (0x8L): currency
        flag 4 (0x10L): onClicked
        flag 5 (0x20L): null
    flag mapping end*/
}
