package app.resources3;

/**
 * Abstract holder of non-final static ints. Every field can be reassigned at runtime, and none can
 * be a switch case label.
 */
public abstract class DrawableResourceIds {
    // The sign of a manual account's balance entry (MTAccountBalancesActivity).
    public static int resIdNegative = jp.ralralia.ralralia.R.drawable.ic_balance_negative;
    public static int resIdPositive = jp.ralralia.ralralia.R.drawable.ic_balance_positive;
    // The up arrow of the passcode host's toolbar (OnboardingHostActivity).
    public static int upIndicator = androidx.appcompat.R.drawable.abc_ic_ab_back_material;
    // The up arrow of the legacy screens' toolbars (core.legacy.BaseActivity.showDefaultTitle).
    public static int defaultToolbarIcon = androidx.appcompat.R.drawable.abc_ic_ab_back_material;

    /**
     * Uppercase names carry an Alt partner only from A through R. S through Z stand alone, so code
     * that derives an Alt name from a letter must stop at R.
     */
    public static int resIdA = 2131231062;
    public static int resIdAAlt = 2131232059;
    public static int resIdB = 2131231063;
    public static int resIdBAlt = 2131232061;
    public static int resIdC = 2131231064;
    public static int resIdCAlt = 2131232070;
    public static int resIdD = 2131231065;
    public static int resIdDAlt = 2131232086;
    public static int resIdE = 2131231089;
    public static int resIdEAlt = 2131232087;
    public static int resIdF = 2131231144;
    public static int resIdFAlt = 2131232088;
    public static int resIdG = 2131231725;
    public static int resIdGAlt = 2131232089;
    public static int resIdH = 2131231733;
    public static int resIdHAlt = 2131232091;
    public static int resIdI = 2131231737;
    public static int resIdIAlt = 2131232092;
    public static int resIdJ = 2131231738;
    public static int resIdJAlt = 2131232093;
    public static int resIdK = 2131231739;
    public static int resIdKAlt = 2131232100;
    public static int resIdL = 2131231740;
    public static int resIdLAlt = 2131232113;
    public static int resIdM = 2131231743;
    public static int resIdMAlt = 2131232114;
    public static int resIdN = 2131231749;
    public static int resIdNAlt = 2131232115;
    public static int resIdO = 2131231750;
    public static int resIdOAlt = 2131232116;
    public static int resIdP = 2131231753;
    public static int resIdPAlt = 2131232117;
    public static int resIdQ = 2131231754;
    public static int resIdQAlt = 2131232121;
    public static int resIdR = 2131231755;
    public static int resIdRAlt = 2131232122;
    /**
     * From here to resIdZ there are no Alt fields.
     */
    public static int resIdS = 2131231756;
    public static int resIdT = 2131231757;
    public static int resIdU = 2131231761;
    public static int resIdV = 2131231765;
    public static int resIdW = 2131231766;
    public static int resIdX = 2131231767;
    public static int resIdY = 2131231770;
    public static int resIdZ = 2131231779;
    /**
     * Every lowercase name from a to z has an Alt partner. Each Alt value is larger than its
     * partner; for example, resIdLowerA is 2131230844 and resIdLowerAAlt is 2131231782. No two
     * fields in this class share a value, so an id identifies a single field.
     */
    public static int resIdLowerA = 2131230844;
    public static int resIdLowerAAlt = 2131231782;
    public static int resIdLowerB = 2131230845;
    public static int resIdLowerBAlt = 2131231783;
    public static int resIdLowerC = 2131230846;
    public static int resIdLowerCAlt = 2131231784;
    public static int resIdLowerD = 2131230855;
    public static int resIdLowerDAlt = 2131231786;
    public static int resIdLowerE = 2131230856;
    public static int resIdLowerEAlt = 2131231794;
    public static int resIdLowerF = 2131230857;
    public static int resIdLowerFAlt = 2131231795;
    public static int resIdLowerG = 2131230883;
    public static int resIdLowerGAlt = 2131231809;
    public static int resIdLowerH = 2131230884;
    public static int resIdLowerHAlt = 2131231812;
    public static int resIdLowerI = 2131230915;
    public static int resIdLowerIAlt = 2131231813;
    public static int resIdLowerJ = 2131230917;
    public static int resIdLowerJAlt = 2131231814;
    public static int resIdLowerK = 2131230920;
    public static int resIdLowerKAlt = 2131231834;
    public static int resIdLowerL = 2131230921;
    public static int resIdLowerLAlt = 2131231835;
    public static int resIdLowerM = 2131230927;
    public static int resIdLowerMAlt = 2131231836;
    public static int resIdLowerN = 2131231022;
    public static int resIdLowerNAlt = 2131232045;
    public static int resIdLowerO = 2131231025;
    public static int resIdLowerOAlt = 2131232046;
    public static int resIdLowerP = 2131231029;
    public static int resIdLowerPAlt = 2131232047;
    public static int resIdLowerQ = 2131231030;
    public static int resIdLowerQAlt = 2131232048;
    public static int resIdLowerR = 2131231033;
    public static int resIdLowerRAlt = 2131232049;
    public static int resIdLowerS = 2131231034;
    public static int resIdLowerSAlt = 2131232050;
    public static int resIdLowerT = 2131231038;
    public static int resIdLowerTAlt = 2131232052;
    public static int resIdLowerU = 2131231042;
    public static int resIdLowerUAlt = 2131232053;
    public static int resIdLowerV = 2131231043;
    public static int resIdLowerVAlt = 2131232054;
    public static int resIdLowerW = 2131231044;
    public static int resIdLowerWAlt = 2131232055;
    public static int resIdLowerX = 2131231045;
    public static int resIdLowerXAlt = 2131232056;
    public static int resIdLowerY = 2131231049;
    public static int resIdLowerYAlt = 2131232057;
    public static int resIdLowerZ = 2131231051;
    public static int resIdLowerZAlt = 2131232058;

    // The colour marks of the balance summary rows (summary2.SummaryRow), by name.
    public static int resIdTotal = jp.ralralia.ralralia.R.drawable.summary_row_total;
    public static int resIdGroup = jp.ralralia.ralralia.R.drawable.summary_row_group;

    // Named drawables, by name.
    public static int imageNoImage = jp.ralralia.ralralia.R.drawable.image_no_image;

    // The backgrounds and button icons of the home balances tab cards, by name.
    public static int summaryBalancesBackground = jp.ralralia.ralralia.R.drawable.summary_balances_background;
    public static int spending_background = jp.ralralia.ralralia.R.drawable.summary_spending_background;
    public static int ic_budget_add = jp.ralralia.ralralia.R.drawable.ic_budget_add;
    public static int ic_subscription_required = jp.ralralia.ralralia.R.drawable.ic_subscription_required;
    public static int emptyRoomImage = jp.ralralia.ralralia.R.drawable.empty_room;

    // The credential form's captcha and puzzle placeholders.
    public static int captchaPlaceholder = jp.ralralia.ralralia.R.drawable.image_no_image;
    public static int puzzlePlaceholder = jp.ralralia.ralralia.R.drawable.image_no_image;
    // The line between the claims of the expenses page (expense.ExpensesFragment).
    public static int divider = jp.ralralia.ralralia.R.drawable.divider;

    // The vault list's filter icons and institution logos.
    public static int filterAllIcon = jp.ralralia.ralralia.R.drawable.vault_filter_all;
    public static int filterErrorIcon = jp.ralralia.ralralia.R.drawable.vault_filter_error;
    public static int genericInstitutionLogo = jp.ralralia.ralralia.R.drawable.image_no_image;
    public static int institutionUnavailableIcon = jp.ralralia.ralralia.R.drawable.image_no_image;

    // The manual account form's balance sign (AccountEditViewModel): incoming for positive,
    // outgoing for negative.
    public static int iconSignPositive = jp.ralralia.ralralia.R.drawable.ic_transaction_incoming;
    public static int iconSignNegative = jp.ralralia.ralralia.R.drawable.ic_transaction_outgoing;
    // The placeholder of a matched receipt's thumbnail (app.fragment.NotificationListAdapter).
    public static int uploadImageDrawable = jp.ralralia.ralralia.R.drawable.image_no_image;
    // The up arrow of the matched-receipt screen (NotificationMatchedReceiptActivity).
    public static int backButtonIcon = androidx.appcompat.R.drawable.abc_ic_ab_back_material;
    // The category updates' navigation icon: back in individual mode, close in the selection modes.
    public static int individualNavigationIcon = androidx.appcompat.R.drawable.abc_ic_ab_back_material;
    public static int selectionNavigationIcon = androidx.appcompat.R.drawable.abc_ic_clear_material;
    // The sign picker's minus (expense) and plus (income) icons (ButtonPairBindingImpl).
    public static int firstButtonIcon = jp.ralralia.ralralia.R.drawable.ic_transaction_outgoing;
    public static int secondButtonIcon = jp.ralralia.ralralia.R.drawable.ic_transaction_incoming;
    // The change password screen's background and the error mark of jp.ralralia.core.legacy.CustomErrorEditText.
    public static int changePasswordDrawable = jp.ralralia.ralralia.R.drawable.change_password_background;
    public static int errorIcon = jp.ralralia.ralralia.R.drawable.ic_field_error;
    // The receipt screens' buttons: the crop screen's cancel and confirm, a captured receipt's
    // remove button and the add-receipt sheet's last two choices.
    public static int actionIcon = androidx.appcompat.R.drawable.abc_ic_clear_material;
    public static int confirmIcon = jp.ralralia.ralralia.R.drawable.settings_check;
    public static int cardActionIcon = androidx.appcompat.R.drawable.abc_ic_clear_material;
    public static int thirdButtonIcon = jp.ralralia.ralralia.R.drawable.image_add_photo;
    public static int fourthButtonIcon = jp.ralralia.ralralia.R.drawable.image_no_image;
    // A captured receipt until its photo loads (app.upload.PhotoAdapter).
    public static int photo_placeholder = jp.ralralia.ralralia.R.drawable.image_no_image;
    // The carousel's buttons by the receipt's state (app.upload.ViewStateBinder): search a
    // transaction for an unmatched receipt, confirm a matched one.
    public static int iconUnmatched = jp.ralralia.ralralia.R.drawable.image_add_photo;
    public static int iconMatched = jp.ralralia.ralralia.R.drawable.settings_check;
    public static int styleIconUnmatched = jp.ralralia.ralralia.R.drawable.image_add_photo;
    public static int styleIconMatched = jp.ralralia.ralralia.R.drawable.settings_check;
    // The paywall's row icons (jp.ralralia.paywall.PaywallItem): Grow's in its colour, the others in the default one.
    public static int growPlanIcon = jp.ralralia.ralralia.R.drawable.paywall_icon_grow;
    public static int growIntroIcon = jp.ralralia.ralralia.R.drawable.paywall_icon_grow;
    public static int growNoticeIcon = jp.ralralia.ralralia.R.drawable.paywall_icon_grow;
    public static int levelSummaryGrowIcon = jp.ralralia.ralralia.R.drawable.paywall_icon_grow;
    public static int growActionIcon = jp.ralralia.ralralia.R.drawable.paywall_icon_grow;
    public static int growSupportIcon = jp.ralralia.ralralia.R.drawable.paywall_icon_grow;
    public static int growDetailIcon = jp.ralralia.ralralia.R.drawable.paywall_icon_grow;
    public static int growSecurityIcon = jp.ralralia.ralralia.R.drawable.paywall_icon_grow;
    public static int growPrivacyIcon = jp.ralralia.ralralia.R.drawable.paywall_icon_grow;
    public static int levelFeatureGrowIcon = jp.ralralia.ralralia.R.drawable.paywall_icon_grow;
    public static int planIcon = jp.ralralia.ralralia.R.drawable.paywall_icon_default;
    public static int detailIcon = jp.ralralia.ralralia.R.drawable.paywall_icon_default;
    public static int securityIcon = jp.ralralia.ralralia.R.drawable.paywall_icon_default;
    public static int privacyIcon = jp.ralralia.ralralia.R.drawable.paywall_icon_default;
    public static int supportIcon = jp.ralralia.ralralia.R.drawable.paywall_icon_default;
    // A paywall plan, selected or not (app.databinding.paywall.PlanDetailBinding).
    public static int planSelectedIcon = jp.ralralia.ralralia.R.drawable.paywall_plan_selected;
    public static int planUnselectedIcon = jp.ralralia.ralralia.R.drawable.paywall_plan_unselected;
}
