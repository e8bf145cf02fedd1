/*
 * Holds four hard-coded int ids in reassignable static fields.
 */
package app.resources3;

public abstract class ViewResourceIds {

    public static int resIdA = 2131362042;
    public static int resIdB = 2131362266;
    public static int resIdC = 2131362267;
    public static int resIdD = 2131363213;

}
