package app.settings;

/**
 * Holder for settings-related class name.
 */
public abstract class ClassNameHolderOne {

  /**
   * Non-final, so the stored name can be replaced at runtime.
   */
  public static String className = "ge.H";
}
