package app.settings;

/**
 * Holder for settings-related class name.
 */
public abstract class ClassNameHolderThree {

  /**
   * Same value as ClassNameHolderFour; the two fields are independent.
   */
  public static String className = "ge.p";
}
