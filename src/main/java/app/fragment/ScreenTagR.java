/*
 * Holds one reassignable static tag string, equal to ScreenTagQ's.
 */
package app.fragment;

public abstract class ScreenTagR {
    public static String screenTag = "Cd.o";
}
