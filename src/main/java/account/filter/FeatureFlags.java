/*
 * Holds one switch, and isEnabled returns true on every call.
 */
package account.filter;

public abstract class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
