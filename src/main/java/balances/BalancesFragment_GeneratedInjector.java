package balances;

/** Injects the fields of BalancesFragment (router, analytics); the app's component implements it. */
public interface BalancesFragment_GeneratedInjector {
    void injectBalancesFragment(BalancesFragment fragment);
}
