package app.resources.styles;

/**
 * Resource IDs used to specify styles.
 */
public abstract class StyleIds {

  /**
   * Non-final, so these theme IDs can be reassigned at runtime.
   */
  public static int splashTheme = 2132018684;

  public static int mainTheme = 2132018686;

}
