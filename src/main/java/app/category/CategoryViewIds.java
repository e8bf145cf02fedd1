package app.category;

/**
 * Plain view resource ids. The fields are non-final, so reassigning one changes every later lookup
 * that reads it.
 */
public abstract class CategoryViewIds {
  public static int badgeId = 2131362065;
  
  public static int buttonId = 2131362070;
  
  public static int chipId = jp.ralralia.ralralia.R.id.category_nav;
  
  public static int checkId = 2131362356;
  
  public static int dialogId = 2131362407;
  
  public static int emptyId = 2131362453;
  
  public static int errorId = 2131362457;
  
  public static int footerId = 2131362725;
  
  public static int headerId = 2131362730;
  
  public static int iconId = 2131362733;
  
  public static int listId = 2131362825;
  
  public static int menuId = 2131362869;
  
  public static int progressId = 2131362948;
  
  public static int rootId = jp.ralralia.ralralia.R.id.toolbar;
  
  public static int searchId = 2131362993;
  
  public static int tabId = jp.ralralia.ralralia.R.id.nav_host_fragment;
  
  public static int titleId = 2131363144;
  
  public static int toolbarId = 2131363153;
}
