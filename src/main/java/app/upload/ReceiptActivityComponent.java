package app.upload;

import jp.ralralia.receipt.ReceiptActivity;

/** The app component's injector of ReceiptActivity (its view model factory). */
public interface ReceiptActivityComponent {
  void injectReceiptActivity(ReceiptActivity receiptActivity);
}
