package jp.ralralia.chart;

/**
 * Interface BaseHiltFragmentOther casts its component to for injecting NetWorthChartFragment.
 */
public interface ChartFragmentInjector {
    public void injectNetWorthChartFragment(NetWorthChartFragment fragment);
}
