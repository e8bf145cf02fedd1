/*
 * Injection contract that fills the dependencies of an AccountFilterFragment.
 */
package account.filter;

public interface ProfileInjector {
    void injectProfile(AccountFilterFragment instance);
}
