/*
 * Injection contract that fills the dependencies of a CalendarClaimFragment.
 */
package account.filter;

public interface ModeInjector {
   void injectScreen(CalendarClaimFragment fragment);
}
