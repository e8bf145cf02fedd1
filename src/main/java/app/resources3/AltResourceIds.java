/*
 * Holds one public static int, baseId, which any code can reassign.
 */
package app.resources3;

public abstract class AltResourceIds {
    public static int baseId = 2132082704;
}
