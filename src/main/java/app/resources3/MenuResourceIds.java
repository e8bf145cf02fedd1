/*
 * Holds a single hard-coded int id that any code can reassign.
 */
package app.resources3;

public abstract class MenuResourceIds {

    public static int resIdA = 2131427334;

}
