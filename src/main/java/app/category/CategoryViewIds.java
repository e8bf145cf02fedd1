/*
 * Maps field names to view ids from the app's R.id class, plus one bare literal for listId. The
 * field names do not match the resources they hold (badgeId holds action_error_dialog, iconId
 * holds categories), so go by the right-hand side. Each field is static but not final, so any code
 * can reassign it, and none is a compile-time constant that a switch case label could use.
 */
package app.category;

public abstract class CategoryViewIds {
  public static int badgeId = jp.ralralia.ralralia.R.id.action_error_dialog;
  
  public static int buttonId = jp.ralralia.ralralia.R.id.fab;
  
  public static int chipId = jp.ralralia.ralralia.R.id.category_nav;
  
  public static int checkId = jp.ralralia.ralralia.R.id.no_results_text;
  
  public static int dialogId = jp.ralralia.ralralia.R.id.input_layout;
  
  public static int emptyId = jp.ralralia.ralralia.R.id.action_parent_categories;
  
  public static int errorId = jp.ralralia.ralralia.R.id.action_search;
  
  public static int footerId = jp.ralralia.ralralia.R.id.frequent_icon;
  
  public static int headerId = jp.ralralia.ralralia.R.id.icon_button;
  
  public static int iconId = jp.ralralia.ralralia.R.id.categories;
  
  public static int listId = 2131362825;
  
  public static int menuId = jp.ralralia.ralralia.R.id.frequent_title;
  
  public static int progressId = jp.ralralia.ralralia.R.id.divider;
  
  public static int rootId = jp.ralralia.ralralia.R.id.toolbar;
  
  public static int searchId = jp.ralralia.ralralia.R.id.frequent_list;
  
  public static int tabId = jp.ralralia.ralralia.R.id.nav_host_fragment;
  
  public static int titleId = jp.ralralia.ralralia.R.id.action_category_icons;
  
  public static int toolbarId = jp.ralralia.ralralia.R.id.action_custom_category;
}
