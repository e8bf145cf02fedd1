package jp.ralralia.chart;

/**
 * The fields are not final, so callers read them at run time rather than having the values
 * compiled in.
 */
public abstract class ChartStyleIds {
    public static int chartStyle1 = 2132017432;
    public static int chartStyle2 = 2132017433;
    public static int chartStyle3 = 2132017434;
    public static int chartStyle4 = 2132017436;
    public static int chartStyle5 = 2132017437;
    public static int chartStyle6 = 2132017438;
    public static int chartStyle7 = 2132017439;
    public static int chartStyle8 = 2132017440;
    public static int chartStyle9 = 2132017442;
}
