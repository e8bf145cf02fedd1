/*
 * Binds the OAuth guidance layout to an InstitutionEntity and three click listeners, updating only
 * the views whose inputs changed. Each setter records its input as one bit of mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears the bits under the object lock, then
 * touches only the views whose mask matches. invalidateAll sets a bit that every mask contains,
 * which forces a full pass.
 */
package jp.ralralia.vault.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.account2.InstitutionEntity;
import jp.ralralia.ralralia.R;
import jp.ralralia.vault.BindingIds;

/**
 * Binding of the OAuth connection's guidance (R.layout.api_institution_fragment): the institution's
 * name, the title and positive button the fragment sets, and three click listeners (the positive
 * button, the page about the connection, the privacy link).
 */
public class ApiInstitutionFragmentBinding extends ViewDataBinding {
    /**
     * Maps the two views that have ids but no bound expressions to slots 4 and 5 of the array that
     * mapBindings fills. Slots 0 to 3 hold the tagged views that carry bindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.api_institution_title, 4);
        sViewsWithIds.put(R.id.api_institution_positive, 5);
    }

    @NonNull
    public final TextView titleView;
    @NonNull
    public final Button positiveButton;
    @Nullable
    protected InstitutionEntity mModel;
    @Nullable
    protected View.OnClickListener mFirstClickListener;
    @Nullable
    protected View.OnClickListener mSecondClickListener;
    @Nullable
    protected View.OnClickListener mThirdClickListener;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final Button mboundView2;
    private final TextView mboundView3;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll replaces the value with 0x10.
     */
    private long mDirtyFlags = -1L;

    public ApiInstitutionFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the four bound views plus the two id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ApiInstitutionFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means the binding observes no observable fields, which is why onFieldChange never
        // has anything to handle.
        super(bindingComponent, root, 0);
        titleView = (TextView) bindings[4];
        positiveButton = (Button) bindings[5];
        mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tags that the layout put on bound views, now that mapBindings has read
        // them.
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (Button) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ApiInstitutionFragmentBinding bind(@NonNull View view) {
        return (ApiInstitutionFragmentBinding) DataBindingUtil.bind(view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: 0x10 lies within each of the four masks in executeBindings
            // (0x11, 0x12, 0x14, 0x18), so the next pass redoes every view.
            mDirtyFlags = 0x10L;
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
        // Only the model can be set by variable id. Any other id returns false, so listeners must
        // be set through their setters.
        if (BindingIds.modelId == variableId) {
            setModel((InstitutionEntity) variable);
            return true;
        }
        return false;
    }

    @Nullable
    public InstitutionEntity getModel() {
        return mModel;
    }

    public void setModel(@Nullable InstitutionEntity model) {
        mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Only the model raises a property change; the listener setters just mark their bit and
        // rebind.
        notifyPropertyChanged(BindingIds.modelId);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getFirstClickListener() {
        return mFirstClickListener;
    }

    public void setFirstClickListener(@Nullable View.OnClickListener listener) {
        mFirstClickListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getSecondClickListener() {
        return mSecondClickListener;
    }

    public void setSecondClickListener(@Nullable View.OnClickListener listener) {
        mSecondClickListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getThirdClickListener() {
        return mThirdClickListener;
    }

    public void setThirdClickListener(@Nullable View.OnClickListener listener) {
        mThirdClickListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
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
        synchronized (this) {
            // Reading and zeroing the flags under the lock means a setter that runs during this
            // pass sets its bit for the next pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // A null model clears the name text.
            mboundView1.setText(mModel != null ? mModel.getDisplayName() : null);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            positiveButton.setOnClickListener(mFirstClickListener);
        }
        // Example: after only setSecondClickListener, the flags are 0x4. 0x4 & 0x14 is nonzero
        // while the other masks give 0, so only mboundView2's listener is reassigned.
        if ((dirtyFlags & 0x14L) != 0) {
            mboundView2.setOnClickListener(mSecondClickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            mboundView3.setOnClickListener(mThirdClickListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): firstClickListener
        flag 2 (0x4L): secondClickListener
        flag 3 (0x8L): thirdClickListener
        flag 4 (0x10L): null
    flag mapping end*/
}
