package app.resources3;

/**
 * These fields are mutable, so they cannot be used in switch case labels.
 */
public abstract class StringResourceIds {

    public static int resIdA = 2131886080;
    public static int resIdB = 2131886083;
    public static int resIdC = 2131886084;
    public static int resIdD = 2131886086;
    public static int resIdE = 2131886087;
    public static int resIdF = 2131886088;

}
