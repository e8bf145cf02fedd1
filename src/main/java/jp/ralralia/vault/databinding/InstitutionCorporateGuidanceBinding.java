/*
 * Binds an institution's display name to one text view and a listener to two buttons. setItem and
 * setClickHandler each store their value, set one dirty bit and request a rebind. executeBindings
 * then snapshots and clears the bits under the lock and rewrites only the views tied to bits that
 * were set. invalidateAll, which the constructor calls, sets the full-rebind bit 0x4 that every
 * block in executeBindings tests.
 */
package jp.ralralia.vault.databinding;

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
import jp.ralralia.vault.InstitutionActionListener;

/**
 * Binding of a corporate institution's guidance (R.layout.institution_corporate_guidance): the
 * institution's name, and two buttons handing the certificate guide (onRefresh) and the log-in
 * (onContinue) to the click handler.
 */
public class InstitutionCorporateGuidanceBinding extends ViewDataBinding {
    @Nullable
    protected InstitutionEntity mItem;
    @Nullable
    protected InstitutionActionListener mClickHandler;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final Button mboundView2;
    private final Button mboundView3;
    private long mDirtyFlags = -1L;

    public InstitutionCorporateGuidanceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is passed, so all four views, the root included, are found through the
        // layout's binding tags and placed in slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private InstitutionCorporateGuidanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (Button) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (Button) bindings[3];
        mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static InstitutionCorporateGuidanceBinding bind(@NonNull View view) {
        return (InstitutionCorporateGuidanceBinding) DataBindingUtil.bind(view);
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
        // Returns false for every id, so generic binding code cannot set the item or the click
        // handler.
        return false;
    }

    @Nullable
    public InstitutionEntity getItem() {
        return mItem;
    }

    public void setItem(@Nullable InstitutionEntity item) {
        mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public InstitutionActionListener getClickHandler() {
        return mClickHandler;
    }

    public void setClickHandler(@Nullable InstitutionActionListener clickHandler) {
        mClickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the super constructor is given a count of 0,
        // so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 means item or full rebind. A null item sets null text, which TextView shows as
        // empty.
        if ((dirtyFlags & 0x5L) != 0) {
            mboundView1.setText(mItem != null ? mItem.getDisplayName() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // One local copy feeds both lambdas, so the two buttons always call the same handler,
            // and a null handler clears both listeners. For example, setClickHandler(h) sets 0x2;
            // since 0x2 & 0x6 is nonzero, both buttons are rewired. The name is left alone because
            // 0x2 & 0x5 is 0.
            final InstitutionActionListener handler = mClickHandler;
            mboundView2.setOnClickListener(handler == null ? null : v -> handler.onRefresh());
            mboundView3.setOnClickListener(handler == null ? null : v -> handler.onContinue());
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
