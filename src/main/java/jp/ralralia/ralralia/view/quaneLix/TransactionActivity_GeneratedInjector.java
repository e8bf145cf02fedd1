package jp.ralralia.ralralia.view.quaneLix;

/** Injects TransactionActivity's BaseActivity fields; the app's component implements it. */
public interface TransactionActivity_GeneratedInjector {
  void injectTransactionActivity(TransactionActivity instance);
}
