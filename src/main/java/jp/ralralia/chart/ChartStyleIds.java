/*
 * Integer resource IDs held in public, non-final static fields. Some are numeric literals, and
 * others are read from jp.ralralia.ralralia.R.string when the class initializes.
 */
package jp.ralralia.chart;

public abstract class ChartStyleIds {
    public static int chartStyle1 = 2132017432;
    public static int chartStyle2 = 2132017433;
    public static int chartStyle3 = 2132017434;
    // The no-data text of MTCombinedChart.
    public static int chartStyle4 = jp.ralralia.ralralia.R.string.chart_no_data;
    public static int chartStyle5 = 2132017437;
    public static int chartStyle6 = 2132017438;
    public static int chartStyle7 = 2132017439;
    public static int chartStyle8 = 2132017440;
    public static int chartStyle9 = 2132017442;

    // The marker labels of each chart (BaseCombinedChart.SeriesType).
    public static int balanceLeftLabel = jp.ralralia.ralralia.R.string.chart_net_worth_assets;
    public static int balanceCenterLabel = jp.ralralia.ralralia.R.string.chart_net_worth_liabilities;
    public static int sharedRightLabel = jp.ralralia.ralralia.R.string.chart_net_label;
    public static int spendingCenterLabel = jp.ralralia.ralralia.R.string.chart_spending_title;
    public static int cashInOutLeftLabel = jp.ralralia.ralralia.R.string.chart_cash_in_label;
    public static int cashInOutCenterLabel = jp.ralralia.ralralia.R.string.chart_cash_out_label;
}
