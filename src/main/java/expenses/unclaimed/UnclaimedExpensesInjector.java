package expenses.unclaimed;

/** Injects the fields of UnclaimedExpensesFragment; the app's fragment component implements it. */
public interface UnclaimedExpensesInjector {
    void injectUnclaimed(UnclaimedExpensesFragment instance);
}
