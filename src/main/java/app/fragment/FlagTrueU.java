/*
 * isEnabled always reports true, so any branch guarded only by it always runs.
 */
package app.fragment;

public abstract class FlagTrueU {
    public static boolean isEnabled(){
        return true;
    }
}
