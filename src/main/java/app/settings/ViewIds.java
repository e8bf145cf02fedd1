/*
 * Public static int handles for view, navigation destination and action IDs. The first block is
 * integer literals fixed in this class. Every field after closeButton is read from the app's
 * generated R.id when the class initializes, and several groups share the same value under
 * different names. Fields are not final, so a reassignment changes what later readers see, but not
 * copies already taken, such as the column fields below.
 */
package app.settings;

/** Resource ID access. */
public abstract class ViewIds {

  /** Logo container. */
  public static int logoContainer = 2131362430;

  /** Logo image view. */
  public static int ivLogo = 2131362619;

  /** Body title. */
  public static int tvBodyTitle = 2131362558;

  /** Body text. */
  public static int tvBodyText = 2131362559;

  /** Drag handle. */
  public static int btnDragView = 2131362692;

  /**
   * Unlike the five above, these literals carry no doc comment; each stays fixed even if R is
   * regenerated.
   */
  public static int viewPager = 2131363231;

  public static int viewDropShadow = 2131362020;

  public static int bgAccountFilter = 2131361864;

  public static int btnBank = 2131362686;

  public static int txtToolbarTitle = 2131363131;

  public static int imageToolbarBack = 2131363134;

  public static int btnLineConnect = 2131362088;

  public static int tvTopMessage = 2131363143;

  public static int imgBtnSelect = 2131362732;

  public static int containerDetail = 2131362136;

  public static int tvTopButton = 2131363142;

  public static int topToolbarButton = 2131363132;

  public static int btnShowNotice = 2131362141;

  public static int txtConnectCondition = 2131363040;

  public static int alertNow = 2131361854;

  public static int radioButtonOne = 2131362891;

  public static int cbFinancialAccount = 2131362458;

  public static int radioButtonTwo = 2131362751;

  public static int canButton = 2131362647;

  public static int btnDone = 2131362176;

  public static int btnPersonal = 2131362427;

  public static int btnCorporate = 2131362283;

  public static int tvTitle = 2131363130;

  public static int btnReportAccountDelete = 2131362236;

  public static int cbSelectAll = 2131362019;

  public static int txtAccountId = 2131363153;

  public static int radioButtonThree = 2131362750;

  public static int webView = 2131363233;

  public static int cardView = 2131362008;

  public static int btnOk = 2131362175;

  public static int awsResidentSelectButtonBottomMargin = 2131362749;

  public static int layoutContainer = 2131362869;

  public static int contentFramelayout = 2131362978;

  public static int btnMoveFinanceSelect = 2131362173;

  public static int btnPersonalTaxNext = 2131362174;

  public static int btnM03Close = 2131362135;

  public static int radioGroup = 2131362752;

  public static int toolbarLayout = 2131363133;

  /**
   * Last literal: the fields below track R.id, while the ones above do not change if resources are
   * renumbered.
   */
  public static int closeButton = 2131362650;


  // The rows of the passcode lock timeout screen (jp.ralralia.setting.MTChangePasscodeTimeoutActivity).
  public static int timeout0 = jp.ralralia.ralralia.R.id.timeout_0;

  /**
   * The five timeout rows are declared in this order, which firstColumn through fifthColumn later
   * copy one for one.
   */
  public static int timeout10 = jp.ralralia.ralralia.R.id.timeout_10;

  public static int timeout30 = jp.ralralia.ralralia.R.id.timeout_30;

  public static int timeout60 = jp.ralralia.ralralia.R.id.timeout_60;

  public static int timeout300 = jp.ralralia.ralralia.R.id.timeout_300;

  // The single text input form (ui.databinding.TextInputFormBinding, layout change_email).
  public static int titleLabel = jp.ralralia.ralralia.R.id.title_label;

  public static int subtitleLabel = jp.ralralia.ralralia.R.id.subtitle_label;

  public static int counterLabel = jp.ralralia.ralralia.R.id.counter_label;

  public static int inputLayout = jp.ralralia.ralralia.R.id.input_layout;

  // The account settings host (jp.ralralia.setting.AccountSettingsActivity) and its nav graph.
  public static int navHostContainer = jp.ralralia.ralralia.R.id.nav_host_container;

  public static int toolbar = jp.ralralia.ralralia.R.id.toolbar;

  /**
   * A navigation destination ID, read from R.id like the view IDs around it.
   */
  public static int accountSettingsDestination = jp.ralralia.ralralia.R.id.accountSettingsFragment;

  // The account settings menu (ui.databinding.EmailConfirmLayoutBinding).
  public static int emailView = jp.ralralia.ralralia.R.id.email_view;

  public static int recyclerView = jp.ralralia.ralralia.R.id.recycler_view;

  // The change password form (ui.databinding.ErrorFieldsFormBinding, layout activity_change_password).
  public static int firstErrorField = jp.ralralia.ralralia.R.id.current_password;

  /**
   * Pairs follow one pattern: the firstError fields hold current_password and its error view, the
   * secondError fields new_password, and the thirdError fields confirm_password.
   */
  public static int firstErrorLabel = jp.ralralia.ralralia.R.id.current_password_error;

  public static int secondErrorField = jp.ralralia.ralralia.R.id.new_password;

  public static int secondErrorLabel = jp.ralralia.ralralia.R.id.new_password_error;

  public static int thirdErrorField = jp.ralralia.ralralia.R.id.confirm_password;

  public static int thirdErrorLabel = jp.ralralia.ralralia.R.id.confirm_password_error;

  public static int submitButton = jp.ralralia.ralralia.R.id.submit_button;

  // The account settings graph's actions to its nested screens.
  public static int actionChangeEmail = jp.ralralia.ralralia.R.id.action_change_email;

  /**
   * Action IDs from R.id; each names a navigation action, not a view.
   */
  public static int actionSpendingCycle = jp.ralralia.ralralia.R.id.action_spending_cycle;

  public static int actionStaging = jp.ralralia.ralralia.R.id.action_staging;

  // The passcode lock timeout screen's rows and their list (ui.databinding.LinearColumnsAppBarBindingImpl).
  public static int firstColumn = timeout0;

  /**
   * Static fields initialize in textual order, so firstColumn through fifthColumn copy the timeout
   * values already set above. This compiles only because the timeouts are declared first, and
   * reassigning timeout10 later leaves secondColumn unchanged.
   */
  public static int secondColumn = timeout10;

  public static int thirdColumn = timeout30;

  public static int fourthColumn = timeout60;

  public static int fifthColumn = timeout300;

  /**
   * Unlike the five fields before it, sixthColumn reads R.id.timeout_options directly instead of
   * copying a timeout field.
   */
  public static int sixthColumn = jp.ralralia.ralralia.R.id.timeout_options;

  // A screen of an app bar and a list (ui.databinding.AppBarRecyclerBindingImpl).
  public static int frameView = jp.ralralia.ralralia.R.id.frame_view;
}
