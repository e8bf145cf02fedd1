package app.settings;

public abstract class FeatureFlags {
  /**
   * Checks if the feature flag is enabled.
   *
   * @return always true
   */
  public static boolean isEnabled() {
    // Constant result, so any check through this method always passes.
    return true;
  }
}
