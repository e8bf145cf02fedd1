package jp.ralralia.chart;

/**
 * Holds a target class name as a public, reassignable static string.
 */
public abstract class ChartRouteTargets {
    public static String targetClassName = "jp.ralralia.chart.T";
}
