package jp.ralralia.chart;

/**
 * Layout IDs; DataBinderMapperImpl copies the first two into its lookup tables once.
 */
public abstract class ChartLayoutIds {
    public static int activityChartLayout = 2131558439;
    public static int fragmentChartLayout = 2131558519;
    public static int chartLayoutExtra = 2131558671;
}
