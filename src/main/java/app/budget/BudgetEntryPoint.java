package app.budget;

import jp.ralralia.budgets.BudgetsActivity;

/** The app component's injector of BudgetsActivity (its analytics and router). */
public interface BudgetEntryPoint {
  void injectBudgetsActivity(BudgetsActivity budgetsActivity);
}
