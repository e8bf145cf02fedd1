/*
 * Exposes one static check, isEnabled, which returns true unconditionally.
 */
package app.category;

public abstract class FeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
