package jp.ralralia.chart;

/**
 * Interface BaseHiltFragment casts its component to for injecting CashFlowChartFragment.
 */
public interface ChartFragmentComponent {
    void injectCashFlowChartFragment(CashFlowChartFragment cashFlowChartFragment);
}
