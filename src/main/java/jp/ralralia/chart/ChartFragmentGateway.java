package jp.ralralia.chart;

/**
 * Interface BaseHiltFragmentAlt casts its component to for injecting SpendingChartFragment.
 */
public interface ChartFragmentGateway {
    void injectSpendingChartFragment(SpendingChartFragment fragment);
}
