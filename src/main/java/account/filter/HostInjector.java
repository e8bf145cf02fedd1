/*
 * Injection contract that fills the dependencies of an AddTransactionToClaimFragment.
 */
package account.filter;

public interface HostInjector {
   void injectHost(AddTransactionToClaimFragment fragment);
}
