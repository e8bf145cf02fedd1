package jp.ralralia.chart;

/**
 * Fifteen integer view IDs held as public static fields with literal values in ascending order;
 * the fields are not final, so any code can reassign them, and nothing here computes or checks
 * them.
 */
public abstract class ChartViewIds {
    public static int chartViewId1 = 2131361989;
    public static int chartViewId2 = 2131362005;
    public static int chartViewId3 = 2131362080;
    public static int chartViewId4 = 2131362081;
    public static int chartViewId5 = 2131362090;
    public static int chartViewId6 = 2131362417;
    public static int chartViewId7 = 2131362422;
    public static int chartViewId8 = 2131362443;
    public static int chartViewId9 = 2131362444;
    public static int chartViewId10 = 2131362609;
    public static int chartViewId11 = 2131362612;
    public static int chartViewId12 = 2131362915;
    public static int chartViewId13 = 2131362919;
    public static int chartViewId14 = 2131363073;
    public static int chartViewId15 = 2131363074;
}
