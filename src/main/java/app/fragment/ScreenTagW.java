/*
 * Holds one reassignable static tag string, equal to ScreenTagV's.
 */
package app.fragment;

public abstract class ScreenTagW {
    public static String screenTag = "Cd.t0";
}
