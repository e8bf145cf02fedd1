/*
 * Holds the receipt image view of its layout. There are no layout variables, so it only serves as
 * a typed holder for that view.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.ralralia.receipt.ReceiptImageView;

public abstract class ReceiptImageBinding extends ViewDataBinding {
  public final ReceiptImageView receiptImage;

  protected ReceiptImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ReceiptImageView receiptImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.receiptImage = receiptImage;
  }
}
