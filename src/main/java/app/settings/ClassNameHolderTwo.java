package app.settings;

/**
 * Holder for a settings-related class name.
 */
public abstract class ClassNameHolderTwo {

  /**
   * Same value as ClassNameHolderOne, but changing one leaves the other.
   */
  public static String className = "ge.H";
}
