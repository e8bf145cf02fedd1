/*
 * Holds the single receipt image view for a layout with no bound variables; a generated subclass
 * supplies the root view and this reference.
 */
package app.binding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.ralralia.receipt.ReceiptImageView;

public abstract class ReceiptImageBinding extends ViewDataBinding {
    public final ReceiptImageView receiptImage;

    protected ReceiptImageBinding(Object bindingComponent, View root, int localFieldCount
                                  , ReceiptImageView receiptImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.receiptImage = receiptImage;
    }
}
