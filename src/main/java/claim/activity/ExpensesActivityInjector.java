package claim.activity;

import jp.ralralia.expense.ExpensesHostActivity;

/** Injects the fields of ExpensesHostActivity; the app's component implements it. */
public interface ExpensesActivityInjector {
  void inject(ExpensesHostActivity instance);
}
