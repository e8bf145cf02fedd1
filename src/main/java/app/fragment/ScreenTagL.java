/*
 * Holds one reassignable static tag string, equal to ScreenTagM's.
 */
package app.fragment;

public abstract class ScreenTagL {
    public static String screenTag = "Cd.j0";
}
