package jp.ralralia.chart;

/**
 * One class-name string, kept as a public, non-final static field.
 */
public abstract class ChartRouteNamesAlt {
    public static String routeClassName = "jp.ralralia.chart.v";
}
