package insights;

/** Injects the fields of InsightsTabFragment (router, analytics, foregroundTracking); the app's component implements it. */
public interface InsightsTabFragment_GeneratedInjector {
    void injectInsightsTabFragment(InsightsTabFragment fragment);
}
