/*
 * Exposes a class name string through one public static field.
 */
package account.filter;

public abstract class HostClassName {
    public static String NAME = "ed.q";
}
