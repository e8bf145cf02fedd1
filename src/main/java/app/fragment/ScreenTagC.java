/*
 * Holds one reassignable static tag string, equal to ScreenTagB's.
 */
package app.fragment;

public abstract class ScreenTagC {
    public static String screenTag = "Cd.Z";
}
