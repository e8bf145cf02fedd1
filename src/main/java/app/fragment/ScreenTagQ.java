/*
 * Holds one reassignable static tag string, equal to ScreenTagR's.
 */
package app.fragment;

public abstract class ScreenTagQ {
    public static String screenTag = "Cd.o";
}
