/*
 * Despite the class and field names, each field holds either an id from R.layout or a bare integer
 * literal; none reads a colour resource. The color* fields are assigned first. The fragment_*,
 * item_* and row_* fields then either read R.layout directly or copy a color* field, and because
 * static initialisers run in declaration order, each copy sees the value already assigned. All
 * fields are static and reassignable.
 */
package app.category;

public abstract class ColorRes {
  public static int colorAccent = jp.ralralia.ralralia.R.layout.fragment_category_icons;
  
  public static int colorBackground = jp.ralralia.ralralia.R.layout.fragment_parent_categories;
  
  public static int colorDisabled = 2131558520;
  
  public static int colorDivider = jp.ralralia.ralralia.R.layout.fragment_select_category;
  
  public static int colorError = 2131558531;
  
  public static int colorHint = jp.ralralia.ralralia.R.layout.item_frequent_category;
  
  // CategoryActivity's content layout.
  public static int colorPrimary = jp.ralralia.ralralia.R.layout.category_activity;
  
  public static int colorSelected = 2131558683;
  
  public static int colorSurface = jp.ralralia.ralralia.R.layout.fragment_custom_category;
  
  public static int colorText = 2131558687;

  // The layouts of the category module's data-binding mapper.
  public static int fragment_category_icons = colorAccent;

  /**
   * Takes colorSurface's value once, when the class initialises; reassigning colorSurface later
   * leaves this field unchanged.
   */
  public static int fragment_custom_category = colorSurface;

  public static int fragment_parent_categories = colorBackground;

  public static int fragment_select_category = colorDivider;

  public static int item_category_icon = jp.ralralia.ralralia.R.layout.item_category_icon;

  public static int item_frequent_category = colorHint;

  public static int row_category = jp.ralralia.ralralia.R.layout.row_category;

  public static int row_category_expandable = jp.ralralia.ralralia.R.layout.row_category_expandable;

  public static int row_child_category = jp.ralralia.ralralia.R.layout.row_child_category;
}
