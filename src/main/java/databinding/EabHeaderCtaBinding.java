/*
 * Binds a text and a button listener to the call-to-action row. The two setters store their value,
 * OR bit 0x1 or 0x2 and request a rebind. executeBindings takes and clears the flags under the
 * lock and, if any were set, writes both the text and the listener.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.ralralia.vault.BR;

/**
 * The upgrade call to action above a linked service's settings (R.layout.eab_header_cta): its text, and a button that calls onButtonClicked.
 */
public class EabHeaderCtaBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;
    @NonNull
    public final Button button;
    @Nullable
    protected String mText;
    @Nullable
    protected View.OnClickListener mOnButtonClicked;
    private final LinearLayout mboundView0;
    /**
     * All bits are set at first; invalidateAll in the constructor assigns 0x4, the bit past both
     * variables, to force the first bind.
     */
    private long mDirtyFlags = -1L;

    public EabHeaderCtaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 the text, 2 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private EabHeaderCtaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        textView = (TextView) bindings[1];
        textView.setTag(null);
        button = (Button) bindings[2];
        button.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Only text and onButtonClicked are accepted; other ids return false and leave the values
        // as they were.
        if (BR.text == variableId) {
            setText((String) variable);
        } else if (BR.onButtonClicked == variableId) {
            setOnButtonClicked((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setText(String text) {
        mText = text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    public void setOnButtonClicked(View.OnClickListener onButtonClicked) {
        mOnButtonClicked = onButtonClicked;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onButtonClicked);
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
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps a bit set by a concurrent setter for the next pass.
            mDirtyFlags = 0;
        }
        if (dirtyFlags == 0) {
            // Nothing has changed since the last bind, so the views are not touched.
            return;
        }
        textView.setText(mText);
        // Only the button gets the listener; the root row has none, and a null listener removes
        // the button's handler.
        button.setOnClickListener(mOnButtonClicked);
    }
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): onButtonClicked
        flag 2 (0x4L): null
    flag mapping end*/
}
