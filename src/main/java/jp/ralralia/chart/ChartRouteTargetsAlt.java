package jp.ralralia.chart;

/**
 * A single class-name string in a public static field that any code may reassign.
 */
public abstract class ChartRouteTargetsAlt {
    public static String targetClassName = "jp.ralralia.chart.T";
}
