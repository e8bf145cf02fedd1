/*
 * Holds the certificate guide's views and binds two values that are set from code: a callback
 * wired to the button, and a loading flag that shows or hides a message. Each setter stores its
 * value, sets its own dirty bit and requests a rebind. executeBindings then reapplies only the
 * views whose bits are set. Neither value can be set through setVariable, and neither setter
 * announces a property change.
 */
package jp.ralralia.vault.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.ralralia.ralralia.R;
import jp.ralralia.vault.ResettableScreen;

/**
 * Binding of a corporate institution's certificate guide (R.layout.corporate_cert_guidance_fragment):
 * the guide's web page, a message shown while loading is set, and a button handing the log-in to
 * the callback (reset).
 */
public class InstitutionCorporateCertGuidanceBinding extends ViewDataBinding {
    /**
     * Only the web view is found by id, and it goes into slot 3. Slots 0 to 2 are filled from the
     * layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.corporate_cert_guidance_web, 3);
    }

    @NonNull
    public final WebView webView;
    @Nullable
    protected ResettableScreen mCallback;
    protected boolean mLoading;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final Button mboundView2;
    private long mDirtyFlags = -1L;

    public InstitutionCorporateCertGuidanceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private InstitutionCorporateCertGuidanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        webView = (WebView) bindings[3];
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (Button) bindings[2];
        mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static InstitutionCorporateCertGuidanceBinding bind(@NonNull View view) {
        return (InstitutionCorporateCertGuidanceBinding) DataBindingUtil.bind(view);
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
        // Always returns false, so callback and loading can be reached only through their setters.
        return false;
    }

    @Nullable
    public ResettableScreen getCallback() {
        return mCallback;
    }

    public void setCallback(@Nullable ResettableScreen callback) {
        mCallback = callback;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public boolean getLoading() {
        return mLoading;
    }

    public void setLoading(boolean loading) {
        mLoading = loading;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taken and cleared in one locked step, so a setter that races a rebind keeps its bit for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 means callback or full rebind. The callback is copied to a local, so the lambda
        // keeps the instance bound in this pass, and a null callback removes the listener. Right
        // after construction only 0x4 is set, so this block runs and leaves the button without a
        // listener.
        if ((dirtyFlags & 0x5L) != 0) {
            final ResettableScreen callback = mCallback;
            mboundView2.setOnClickListener(callback == null ? null : v -> callback.reset());
        }
        // 0x6 means loading or full rebind. For example, setLoading(true) sets 0x2; since 0x2 &
        // 0x6 is nonzero, the message becomes VISIBLE. The listener block is skipped because 0x2 &
        // 0x5 is 0. The first pass hides the message, since mLoading starts false.
        if ((dirtyFlags & 0x6L) != 0) {
            mboundView1.setVisibility(mLoading ? View.VISIBLE : View.GONE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): loading
        flag 2 (0x4L): null
    flag mapping end*/
}
