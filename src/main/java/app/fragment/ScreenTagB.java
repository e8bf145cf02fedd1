/*
 * Holds one reassignable static tag string, equal to ScreenTagC's.
 */
package app.fragment;

public abstract class ScreenTagB {
    public static String screenTag = "Cd.Z";
}
