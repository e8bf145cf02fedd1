package app.settings;

/** Class name holder. */
public abstract class ClassNameHolderFour {

  /** Class name. */
  public static String className = "ge.p";
}
