/*
 * Public static int handles for layout resources. The first ten are integer literals fixed in this
 * class; the rest copy values from the app's generated R.layout when the class initializes. None
 * are final, so any code can reassign them.
 */
package app.settings;

/** Resource holder for layout references. */
public abstract class LayoutIds {

  public static int fragmentExpensesSwipeList = 2131558678;

  public static int fragmentAccountSwipeList = 2131558438;

  public static int fragmentExpenseList = 2131558596;

  public static int fragmentAccountSwipeListWhiteTheme = 2131558466;

  public static int fragmentAccountList = 2131558432;

  public static int layoutMoveExpenseList = 2131558730;

  public static int fragmentAccountSwipeList1 = 2131558467;

  public static int fragmentAccountSwipeListOneItem = 2131558437;

  public static int itemAccountList = 2131558685;

  public static int fragmentExpenseSwipeList = 2131558430;

  /**
   * From here on each value is read from R.layout, so it follows the generated resource table.
   */
  public static int changeEmail = jp.ralralia.ralralia.R.layout.change_email;

  public static int activityChangePasscodeTimeout = jp.ralralia.ralralia.R.layout.activity_change_passcode_timeout;

  public static int activityAccountSettings = jp.ralralia.ralralia.R.layout.activity_account_settings;

  // The account settings menu and its rows (jp.ralralia.setting.AccountSettingsFragment, SettingsAdapter).
  public static int accountSettings = jp.ralralia.ralralia.R.layout.account_settings;

  public static int rowAccountSetting = jp.ralralia.ralralia.R.layout.row_account_setting;

  public static int rowCenterText = jp.ralralia.ralralia.R.layout.row_center_text;

  public static int activityChangePassword = jp.ralralia.ralralia.R.layout.activity_change_password;

  /**
   * Holds the change_spending_period layout, whatever the field name suggests.
   */
  public static int changeZalsaRa = jp.ralralia.ralralia.R.layout.change_spending_period;

  /**
   * Same resource as inflateSettingsOptions below; the two fields are interchangeable until one is
   * reassigned.
   */
  public static int matchedExpensesSettings = jp.ralralia.ralralia.R.layout.matched_expenses_settings;
  // The auto-match setting (MatchedExpensesSettingsFragment).
  public static int inflateSettingsOptions = jp.ralralia.ralralia.R.layout.matched_expenses_settings;
}
