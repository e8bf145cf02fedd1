/*
 * Holds four final int limits (15, 48, 78 and 82), each set once by the static initialiser.
 */
package app.resources3;

public abstract class NumericConstants {

    /**
     * These are assigned in the static block rather than at declaration, so they are not
     * compile-time constants and cannot serve as switch case labels.
     */
    public static final int limitA;
    public static final int limitB;
    public static final int limitC;
    public static final int limitD;

    static {
        limitA = 15;
        limitB = 48;
        limitC = 78;
        limitD = 82;
    }

}
