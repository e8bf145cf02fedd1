/*
 * Binds a numeric keypad. Each of twelve keys gets a fixed OnClickCallback whose id routes the
 * click through _internalCallbackOnClick to the current keypad listener as a digit, a double zero
 * or a delete. Two variables feed it: a loading flag, kept in the inherited enabled field, that
 * switches one key's label, and the listener, kept in presenter and read at click time. The dirty
 * bits are 0x1 for loading, 0x2 for the listener and 0x4 for a full rebind. Click listeners are
 * attached only on a full rebind, while the label follows both the loading bit and a full rebind.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.res.R;

public class MainContentBinding extends BalanceDetailBinding implements app.callback.OnClickCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The three barrier ids take slots 13 to 15, and slots 0 to 12 are the tagged root and the
        // twelve keys, sixteen in all as passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_icon_barrier, 13);
        sViewsWithIds.put(R.id.item_detail_barrier, 14);
        sViewsWithIds.put(R.id.item_value_barrier, 15);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback12;
    /**
     * Each callback is created once with a distinct id from 1 to 12, and that id alone decides
     * which listener method a click reaches.
     */
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;

    public MainContentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private MainContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (androidx.constraintlayout.widget.Barrier) bindings[14]
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            );
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.labelText.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        this.totalText.setTag(null);
        this.noteText.setTag(null);
        this.percentText.setTag(null);
        this.footerText.setTag(null);
        this.statusText.setTag(null);
        // iconView is an ImageView key and receives callback 12.
        this.iconView.setTag(null);
        // The root ConstraintLayout is kept only in this class, unlike the inherited key fields.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new app.callback.OnClickCallback(this, 12);
        mCallback10 = new app.callback.OnClickCallback(this, 10);
        mCallback8 = new app.callback.OnClickCallback(this, 8);
        mCallback5 = new app.callback.OnClickCallback(this, 5);
        mCallback3 = new app.callback.OnClickCallback(this, 3);
        mCallback1 = new app.callback.OnClickCallback(this, 1);
        mCallback11 = new app.callback.OnClickCallback(this, 11);
        mCallback9 = new app.callback.OnClickCallback(this, 9);
        mCallback7 = new app.callback.OnClickCallback(this, 7);
        mCallback6 = new app.callback.OnClickCallback(this, 6);
        mCallback4 = new app.callback.OnClickCallback(this, 4);
        mCallback2 = new app.callback.OnClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone stands for a full rebind. Setting it by assignment drops any pending
                // loading or listener bits, since the full pass covers them.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending until executeBindings zeroes them all.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 21 and 18 match the ones the setters report through notifyPropertyChanged. Passing
        // null for id 21 throws NullPointerException when the cast unboxes it.
        if (21 == variableId) {
            setLoading((boolean) variable);
        }
        else if (18 == variableId) {
            setListener((jp.ralralia.core.legacy.KeypadClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLoading(boolean Loading) {
        // Stores into the inherited enabled field, which executeBindings later reads as the
        // loading state.
        this.enabled = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /**
     * Stores into the inherited presenter field, which every click handler reads.
     */
    public void setListener(@Nullable jp.ralralia.core.legacy.KeypadClickListener Listener) {
        this.presenter = Listener;
        synchronized(this) {
            // No branch in executeBindings tests 0x2. presenter is read on every click, so a new
            // listener takes effect without a rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Because the bits are copied and zeroed under the lock, a setter that runs during this
        // pass sets a fresh bit and schedules another rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flag is read once, so the label choice below and the text written for it use the
        // same value.
        boolean loading = enabled;
        java.lang.String loadingDotZeroZero = null;

        // 0x5 matches a loading change or a full rebind. For example, setLoading(true) leaves the
        // bits at 0x1, so 0x1 & 0x5 is 1 and the key label becomes ".", while 0x1 & 0x4 is 0 and
        // the click listeners are not reattached.
        if ((dirtyFlags & 0x5L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if (loading) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            // the key shows "." while loading is set, "00" otherwise
            loadingDotZeroZero = ((loading) ? (".") : ("00"));
        }
        // Only a full rebind reaches this block, and since the callbacks never change, attaching
        // them once per invalidateAll is enough.
        if ((dirtyFlags & 0x4L) != 0) {
            this.titleText.setOnClickListener(mCallback11);
            // Views are not matched to ids by position. This key gets id 10 (double zero) and its
            // text is set below, while id 11 (digit 0) goes to titleText.
            this.subtitleText.setOnClickListener(mCallback10);
            this.valueText.setOnClickListener(mCallback1);
            this.labelText.setOnClickListener(mCallback2);
            this.amountText.setOnClickListener(mCallback3);
            this.dateText.setOnClickListener(mCallback4);
            this.totalText.setOnClickListener(mCallback5);
            this.noteText.setOnClickListener(mCallback6);
            this.percentText.setOnClickListener(mCallback7);
            this.footerText.setOnClickListener(mCallback8);
            this.statusText.setOnClickListener(mCallback9);
            this.iconView.setOnClickListener(mCallback12);
        }
        // When neither 0x1 nor 0x4 is set the label is not touched, so a listener-only change
        // leaves the current text in place.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, loadingDotZeroZero);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Ids 1 to 9 each send the matching digit as a long.
            case 1: {
                // presenter is read once into a local so the null check and the call see the same
                // listener. While it is null, clicks are dropped.
                jp.ralralia.core.legacy.KeypadClickListener listener = presenter;
                if (listener != null) {
                    listener.onDigitClick(callbackArg_0, 1L);
                }
                break;
            }
            case 2: {
                jp.ralralia.core.legacy.KeypadClickListener listener = presenter;
                if (listener != null) {
                    listener.onDigitClick(callbackArg_0, 2L);
                }
                break;
            }
            case 3: {
                jp.ralralia.core.legacy.KeypadClickListener listener = presenter;
                if (listener != null) {
                    listener.onDigitClick(callbackArg_0, 3L);
                }
                break;
            }
            case 4: {
                jp.ralralia.core.legacy.KeypadClickListener listener = presenter;
                if (listener != null) {
                    listener.onDigitClick(callbackArg_0, 4L);
                }
                break;
            }
            case 5: {
                jp.ralralia.core.legacy.KeypadClickListener listener = presenter;
                if (listener != null) {
                    listener.onDigitClick(callbackArg_0, 5L);
                }
                break;
            }
            case 6: {
                jp.ralralia.core.legacy.KeypadClickListener listener = presenter;
                if (listener != null) {
                    listener.onDigitClick(callbackArg_0, 6L);
                }
                break;
            }
            case 7: {
                jp.ralralia.core.legacy.KeypadClickListener listener = presenter;
                if (listener != null) {
                    listener.onDigitClick(callbackArg_0, 7L);
                }
                break;
            }
            case 8: {
                jp.ralralia.core.legacy.KeypadClickListener listener = presenter;
                if (listener != null) {
                    listener.onDigitClick(callbackArg_0, 8L);
                }
                break;
            }
            case 9: {
                jp.ralralia.core.legacy.KeypadClickListener listener = presenter;
                if (listener != null) {
                    listener.onDigitClick(callbackArg_0, 9L);
                }
                break;
            }
            // Id 10 is the double-zero key and sends no digit.
            case 10: {
                jp.ralralia.core.legacy.KeypadClickListener listener = presenter;
                if (listener != null) {
                    listener.onDoubleZeroClick(callbackArg_0);
                }
                break;
            }
            // Id 11 sends digit 0, which keeps ids 1 to 9 aligned with their digits.
            case 11: {
                jp.ralralia.core.legacy.KeypadClickListener listener = presenter;
                if (listener != null) {
                    listener.onDigitClick(callbackArg_0, 0L);
                }
                break;
            }
            // Id 12 is the delete key.
            case 12: {
                jp.ralralia.core.legacy.KeypadClickListener listener = presenter;
                if (listener != null) {
                    listener.onDeleteClick(callbackArg_0);
                }
                break;
            }
            // Any other id is ignored.
            default:
                break;
        }
    }
}
