/*
 * Holds two literal ids and one dimension id, all in reassignable static fields.
 */
package app.resources3;

public abstract class LayoutResourceIds {

    public static int resIdA = 2131165269;
    public static int resIdB = 2131165410;

    // Named dimensions, by name.
    public static int dividerInset = jp.ralralia.ralralia.R.dimen.divider_inset;

}
