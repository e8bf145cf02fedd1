package jp.ralralia.ralralia.view.quaneLix;

/** Injects TransactionFragment's fields; the app's component implements it. */
public interface TransactionFragment_GeneratedInjector {
  void injectTransactionFragment(TransactionFragment instance);
}
