/*
 * Holds one reassignable static tag string, equal to ScreenTagW's.
 */
package app.fragment;

public abstract class ScreenTagV {
    public static String screenTag = "Cd.t0";
}
