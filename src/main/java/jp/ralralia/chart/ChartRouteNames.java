package jp.ralralia.chart;

/**
 * Holds one class-name string in a reassignable public static field.
 */
public abstract class ChartRouteNames {
    public static String routeClassName = "jp.ralralia.chart.v";
}
