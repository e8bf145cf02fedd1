/*
 * Binds the receipt page: upload data and an attach policy become button visibility, the receipt
 * image and the included header's values, while four buttons forward clicks to an
 * AttachmentActions. Each variable setter sets one dirty bit and requests a rebind, and the
 * header's isSafe property, observed as local field 0, sets another. executeBindings clears the
 * bits, recomputes only what they mark, pushes values into the header and then runs the header's
 * pending bindings in the same pass. Full refreshes, pending checks and lifecycle owners are
 * forwarded to the header.
 */
package app.databinding4;

import app.upload.AttachMode;
import app.upload.AttachmentActions;
import app.upload.BindingIds;
import app.upload.LayoutIds;
import app.upload.ReceiptImageBinder;
import app.upload.ZensaRenUploadViewData;
import app.upload.ViewIds;

import app.callback.OnClickCallback;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.ui.adapters.ViewBinder;

public class ReceiptPageBindingImpl extends ReceiptPageBinding implements OnClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The header layout is included into the root (slot 0) and lands in slot 6 of the bindings
        // array; the size of 11 matches the count given to mapBindings below.
        sIncludes.setIncludes(0, 
            new String[] {"cloud_safe_header_view"},
            new int[] {6},
            new int[] {LayoutIds.cloud_safe_header_view});
        sViewsWithIds = new SparseIntArray();
        // Guidelines, container and divider have no expressions and are found by id in slots 7 to
        // 10.
        sViewsWithIds.put(ViewIds.topGuideline, 7);
        sViewsWithIds.put(ViewIds.bottomGuideline, 8);
        sViewsWithIds.put(ViewIds.container, 9);
        sViewsWithIds.put(ViewIds.divider, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public ReceiptPageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ReceiptPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the header binding, which onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.view.View) bindings[10]
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (app.databinding4.ZensaRenHeaderBinding) bindings[6]
            , (jp.ralralia.receipt.ReceiptImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            );
        this.attachButton.setTag(null);
        this.detachButton.setTag(null);
        // Registers the header as a contained binding so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.headerBinding);
        this.receiptImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.addButton.setTag(null);
        this.deleteButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickCallback(this, 4);
        mCallback6 = new OnClickCallback(this, 2);
        mCallback5 = new OnClickCallback(this, 1);
        mCallback7 = new OnClickCallback(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is the full-refresh bit and is part of masks 0x10, 0x12, 0x14 and 0x16;
                // the header is invalidated too so it is refreshed entirely.
                mDirtyFlags = 0x10L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the header uses the same lifecycle owner as this binding.
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending header bindings count as well, because they run as part of this binding's pass.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.attachmentItem == variableId) {
            setAttachmentItem((ZensaRenUploadViewData) variable);
        }
        else if (BindingIds.attachmentPolicy == variableId) {
            setAttachmentPolicy((AttachMode) variable);
        }
        else if (BindingIds.actions == variableId) {
            // The same variable id named actions is used by the home pager binding; here it
            // carries AttachmentActions.
            setActions((AttachmentActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, which feeds the transaction check, the upload id and the header's
     * attachmentItem.
     */
    public void setAttachmentItem(@Nullable ZensaRenUploadViewData attachmentItem) {
        this.attachmentItem = attachmentItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.attachmentItem);
        super.requestRebind();
    }
    /**
     * Sets bit 0x4, which feeds button visibility and, when there is a transaction id, the
     * header's isSafe.
     */
    public void setAttachmentPolicy(@Nullable AttachMode attachmentPolicy) {
        this.attachmentPolicy = attachmentPolicy;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.attachmentPolicy);
        super.requestRebind();
    }
    /**
     * Sets bit 0x8; no mask in executeBindings includes it, because the actions are read only at
     * click time.
     */
    public void setActions(@Nullable AttachmentActions actions) {
        this.actions = actions;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.actions);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderBinding((app.databinding4.ZensaRenHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderBinding(app.databinding4.ZensaRenHeaderBinding HeaderBinding, int fieldId) {
        // Only an isSafe change on the header marks this binding dirty (bit 0x1); other header
        // properties return false.
        if (fieldId == BindingIds.isSafe) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ZensaRenUploadViewData attachmentItem = this.attachmentItem;
        AttachMode attachmentPolicy = this.attachmentPolicy;
        boolean attachmentItemGetTransactionIdInt = false;
        long attachmentItemGetUploadId = 0;
        boolean policyIsDetachable = false;
        boolean policyIsAttachable = false;
        boolean policyCanDelete = false;
        boolean policyCanOpenTransaction = false;
        boolean attachmentPolicyCanOpenTransaction = false;

        // Mask 0x16 covers new item data (0x2), a new policy (0x4) or a full refresh (0x10). A
        // null item counts as transaction id 0.
        if ((dirtyFlags & 0x16L) != 0) {
                // read attachmentItem.getTransactionId() != 0
                attachmentItemGetTransactionIdInt = ((attachmentItem != null) ? (attachmentItem.getTransactionId()) : (0L)) != 0;
            if((dirtyFlags & 0x16L) != 0) {
                if(attachmentItemGetTransactionIdInt) {
                        // Bit 0x40 is local to this pass and is the only path on which
                        // canOpenTransaction is read.
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {
                // With no item the upload id stays 0, and that 0 is what showReceiptImage
                // receives.
                if (attachmentItem != null) {
                    // read attachmentItem.getUploadId()
                    attachmentItemGetUploadId = attachmentItem.getUploadId();
                }
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
                // With no policy all three flags stay false, so the attach, detach and delete
                // buttons all get false through ViewBinder.setVisible.
                if (attachmentPolicy != null) {
                    // read attachmentPolicy.isDetachable()
                    policyIsDetachable = attachmentPolicy.isDetachable();
                    // read attachmentPolicy.isAttachable()
                    policyIsAttachable = attachmentPolicy.isAttachable();
                    // read attachmentPolicy.canDelete()
                    policyCanDelete = attachmentPolicy.canDelete();
                }
        }
        if ((dirtyFlags & 0x40L) != 0) {
                if (attachmentPolicy != null) {
                    // read attachmentPolicy.canOpenTransaction()
                    policyCanOpenTransaction = attachmentPolicy.canOpenTransaction();
                }
        }
        // Example: transaction id 42 with canOpenTransaction true gives isSafe true; transaction
        // id 0 gives false whatever the policy says.
        if ((dirtyFlags & 0x16L) != 0) {
                // read (attachmentItem.getTransactionId() != 0) ? attachmentPolicy.canOpenTransaction() : false
                attachmentPolicyCanOpenTransaction = ((attachmentItemGetTransactionIdInt) ? (policyCanOpenTransaction) : (false));
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // Listeners are attached only on a full refresh; they read the actions field at click
            // time, so changing actions needs no reattachment.
            this.attachButton.setOnClickListener(mCallback7);
            this.detachButton.setOnClickListener(mCallback8);
            this.addButton.setOnClickListener(mCallback5);
            this.deleteButton.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            ViewBinder.setVisible(this.attachButton, policyIsAttachable);
            ViewBinder.setVisible(this.detachButton, policyIsDetachable);
            ViewBinder.setVisible(this.deleteButton, policyCanDelete);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // Written before executeBindingsOn below so the header applies it in this same pass.
            this.headerBinding.setIsSafe(attachmentPolicyCanOpenTransaction);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The same item object is handed to the header, and its upload id goes to the image
            // view.
            this.headerBinding.setAttachmentItem(attachmentItem);
            ReceiptImageBinder.showReceiptImage(this.receiptImage, attachmentItemGetUploadId);
        }
        executeBindingsOn(headerBinding);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int _sourceId, android.view.View callbackArg_0) {
        switch(_sourceId) {
            case 1: {
                // localize variables for thread safety
                AttachmentActions actions = this.actions;
                // Each case ignores the click when no actions object is set.
                if (actions != null) {
                    actions.exportImage();
                }
                break;
            }
            case 2: {
                AttachmentActions actions = this.actions;
                if (actions != null) {
                    actions.showDeleteConfirmDialog();
                }
                break;
            }
            case 3: {
                AttachmentActions actions = this.actions;
                if (actions != null) {
                    actions.finishWithResult();
                }
                break;
            }
            case 4: {
                AttachmentActions actions = this.actions;
                if (actions != null) {
                    actions.finishAfterResult();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
