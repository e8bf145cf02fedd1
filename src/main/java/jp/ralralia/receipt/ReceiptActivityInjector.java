/*
 * Copies the given ReceiptViewModel.Factory into the receipt activity's viewModelFactory field,
 * nothing more.
 */
package jp.ralralia.receipt;

public abstract class ReceiptActivityInjector {
  public static void injectViewModel(ReceiptActivity receiptActivity,
      ReceiptViewModel.Factory viewModelFactory) {
    receiptActivity.viewModelFactory = viewModelFactory;
  }
}
