package pendingtransaction;

/** Injects PendingTransactionFragment's view model factory; the app's component implements it. */
public interface PendingTransactionFragment_GeneratedInjector {
  void injectPendingTransactionFragment(PendingTransactionFragment instance);
}
