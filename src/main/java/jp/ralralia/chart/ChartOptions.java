package jp.ralralia.chart;

/**
 * isEnabled always returns true; no state or setting is consulted.
 */
public abstract class ChartOptions {
    public static boolean isEnabled() {
        return true;
    }
}
