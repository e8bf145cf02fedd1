/*
 * Injection entry point that BaseHiltActivity casts its component to and calls.
 */
package jp.ralralia.chart;

public interface ChartActivityComponent {
    void injectActivity(ChartActivity chartActivity);
}
