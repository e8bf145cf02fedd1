/*
 * Holds one reassignable static tag string, equal to ScreenTagL's.
 */
package app.fragment;

public abstract class ScreenTagM {
    public static String screenTag = "Cd.j0";
}
