package expense;

/** Injects the fields of CorporateSummaryFragment (router, analytics); the app's component implements it. */
public interface CorporateSummaryFragment_GeneratedInjector {
    void injectCorporateSummaryFragment(CorporateSummaryFragment fragment);
}
