/*
 * Exposes the views of the receipt_page layout (attach, detach, add and delete buttons, the
 * receipt image, guidelines, a divider and a container) together with the binding of an included
 * header layout. Three variables drive it: the upload view data shown, an AttachMode deciding
 * which actions are offered, and an AttachmentActions object that receives button clicks.
 * ReceiptPageBindingImpl implements the setters.
 */
package app.databinding4;

import app.upload.AttachMode;
import app.upload.AttachmentActions;
import app.upload.LayoutIds;
import app.upload.ZensaRenUploadViewData;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.ralralia.receipt.ReceiptImageView;

public abstract class ReceiptPageBinding extends ViewDataBinding {

    @NonNull
    public final Button attachButton;

    @NonNull
    public final Guideline topGuideline;

    @NonNull
    public final View divider;

    @NonNull
    public final Button detachButton;

    @NonNull
    public final Guideline bottomGuideline;

    /**
     * The binding of an included layout rather than a view; ReceiptPageBindingImpl sets its isSafe
     * and attachmentItem.
     */
    @NonNull
    public final ZensaRenHeaderBinding headerBinding;

    @NonNull
    public final ReceiptImageView receiptImage;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageButton addButton;

    @NonNull
    public final ImageButton deleteButton;

    /**
     * Supplies the upload id for the image and the transaction id that, together with the policy,
     * decides the header's isSafe.
     */
    protected ZensaRenUploadViewData attachmentItem = null;

    /**
     * Its isAttachable, isDetachable and canDelete answers control which buttons are visible.
     */
    protected AttachMode attachmentPolicy = null;

    /**
     * Only read when a button is clicked.
     */
    protected AttachmentActions actions = null;

    protected ReceiptPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button attachButton, Guideline topGuideline, View divider
        , Button detachButton, Guideline bottomGuideline, ZensaRenHeaderBinding headerBinding
        , ReceiptImageView receiptImage, FrameLayout container, ImageButton addButton
        , ImageButton deleteButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachButton = attachButton;
        this.topGuideline = topGuideline;
        this.divider = divider;
        this.detachButton = detachButton;
        this.bottomGuideline = bottomGuideline;
        this.headerBinding = headerBinding;
        this.receiptImage = receiptImage;
        this.container = container;
        this.addButton = addButton;
        this.deleteButton = deleteButton;
    }

    public abstract void setAttachmentItem(@Nullable ZensaRenUploadViewData attachmentItem);

    public abstract void setAttachmentPolicy(@Nullable AttachMode attachmentPolicy);

    public abstract void setActions(@Nullable AttachmentActions actions);

    @NonNull
    public static ReceiptPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReceiptPageBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        return (ReceiptPageBinding)bind(_bindingComponent, view, LayoutIds.receipt_page);
    }
}
