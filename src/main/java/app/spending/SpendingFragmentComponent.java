package app.spending;

/** Fills the injected fields of BudgetSpendingFragment; the fragment component implements it. */
public interface SpendingFragmentComponent {
  void inject(BudgetSpendingFragment fragment);
}
