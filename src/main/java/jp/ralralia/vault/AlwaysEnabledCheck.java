/*
 * Offers one static check that returns true on every call, with no input or state.
 */
package jp.ralralia.vault;

public abstract class AlwaysEnabledCheck {
    public static boolean isDefaultEnabled() {
        return true;
    }
}
