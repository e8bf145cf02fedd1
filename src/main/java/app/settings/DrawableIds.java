package app.settings;

/** Resource ID holder. */
public abstract class DrawableIds {

  /** Default drawable icon resource. */
  public static int defaultIcon = 2131231055;
}
