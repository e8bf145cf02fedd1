package expense;

/** Injects the fields of SummaryTabsFragment (navigation, router, analytics); the app's component implements it. */
public interface SummaryTabsFragment_GeneratedInjector {
    void injectSummaryTabsFragment(SummaryTabsFragment fragment);
}
