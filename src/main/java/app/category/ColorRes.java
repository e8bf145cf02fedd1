package app.category;

/**
 * Color resource ids held in non-final static fields, so reassigning one affects every reader.
 */
public abstract class ColorRes {
  public static int colorAccent = 2131558436;
  
  public static int colorBackground = 2131558517;
  
  public static int colorDisabled = 2131558520;
  
  public static int colorDivider = 2131558528;
  
  public static int colorError = 2131558531;
  
  public static int colorHint = 2131558581;
  
  // CategoryActivity's content layout.
  public static int colorPrimary = jp.ralralia.ralralia.R.layout.category_activity;
  
  public static int colorSelected = 2131558683;
  
  public static int colorSurface = 2131558684;
  
  public static int colorText = 2131558687;
}
