package app.upload;

import jp.ralralia.receipt.ReceiptImageView;

/** The view component's injector of ReceiptImageView (its image loader, UploadImageLoader). */
public interface ReceiptImageViewComponent {
  void injectReceiptImageView(ReceiptImageView receiptImageView);
}
