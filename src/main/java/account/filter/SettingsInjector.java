/*
 * Injection contract that fills the dependencies of a TransactionListFragment.
 */
package account.filter;

public interface SettingsInjector {
    void injectSettings(TransactionListFragment instance);
}
