/*
 * Binds a claim row whose root is a single TextView: the text shows the text variable, and a click
 * hands the current item to the listener. Setters store a value, set a dirty bit and request a
 * rebind, and executeBindings applies only what those bits select. Item and listener are read at
 * click time rather than bound into views, so their setters change no view.
 */
package app.binding2;

import app.claims.Claim2;
import app.claims.ClaimHandler;
import ids.BindingIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RowMoveClaimTransactionBinding extends ClaimItemBinding implements app.callback.OnClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView textView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;


    public RowMoveClaimTransactionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is mapped, index 0, which is the root TextView itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private RowMoveClaimTransactionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Zero observable slots: nothing is registered, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            );
        this.textView = (android.widget.TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.callback.OnClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, the only one that attaches the click listener.
                mDirtyFlags = 0x8L;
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
            // Unrecognised ids return false; a value of the wrong type throws ClassCastException.
            if (BindingIds.listener == variableId) {
                setListener((ClaimHandler) variable);
        }
        else if (BindingIds.item == variableId) {
                setItem((Claim2) variable);
        }
        else if (BindingIds.text == variableId) {
                setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable Claim2 Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x2 is in neither view mask, so the rebind this requests leaves the views as
            // they are; a click still sees the new item because it reads the field at that moment.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.text);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable ClaimHandler Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.listener);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = this.text;

        // The click listener object never changes, so it is attached only on a full refresh, not
        // on each text update.
        if ((dirtyFlags & 0x8L) != 0) {

            this.textView.setOnClickListener(mCallback1);
        }
        // 0xc is 0x4 | 0x8: text changed or full refresh; null text clears the view.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener
        ClaimHandler listener = this.listener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // item
        Claim2 item = this.item;



        // With no listener the click is ignored; the item is passed on even when null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {



            listener.onClaimClicked(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): item
        flag 2 (0x4L): text
        flag 3 (0x8L): null
    flag mapping end*/
}
