package expense;

/** Injects the fields of ExpensesFragment (navigation, userInfoAccessibleChecker, router); the app's component implements it. */
public interface ExpensesFragment_GeneratedInjector {
    void injectExpensesFragment(ExpensesFragment fragment);
}
