/*
 * Holds public static int fields that screens read to pick texts, colours and drawables; there are
 * no methods, and being abstract the class cannot be instantiated directly. The first block is
 * hard-coded literals, while every later field copies a named reference once, when the class is
 * first initialised. No field is final, so any code can reassign one at run time and every later
 * reader sees the new value. Fields that copy the same reference are separate copies, so changing
 * one leaves the others as they were.
 */
package app.resources3;

public abstract class ResourceIds {

    /**
     * The literals from resIdA to resIdZ rise strictly in order, so no two are equal. Being
     * literals, they keep their values whatever the named references hold. Unlike the lowercase
     * run below, none of them has an Alt partner.
     */
    public static int resIdA = 2131099803;
    public static int resIdB = 2131099804;
    public static int resIdC = 2131099808;
    public static int resIdD = 2131099809;
    public static int resIdE = 2131099811;
    public static int resIdF = 2131099854;
    public static int resIdG = 2131099856;
    public static int resIdH = 2131100458;
    public static int resIdI = 2131100459;
    public static int resIdJ = 2131100460;
    public static int resIdK = 2131100461;
    public static int resIdL = 2131100462;
    public static int resIdM = 2131100463;
    public static int resIdN = 2131100464;
    public static int resIdO = 2131100465;
    public static int resIdP = 2131100467;
    public static int resIdQ = 2131100468;
    public static int resIdR = 2131100470;
    public static int resIdS = 2131100471;
    public static int resIdT = 2131100472;
    public static int resIdU = 2131100473;
    public static int resIdV = 2131100474;
    public static int resIdW = 2131100475;
    public static int resIdX = 2131100479;
    public static int resIdY = 2131100480;
    public static int resIdZ = 2131100481;
    /**
     * Every lowercase field from resIdLowerA to resIdLowerY is followed by an Alt partner, but
     * resIdLowerZ has none. Code that pairs a letter with its Alt must not expect a
     * resIdLowerZAlt.
     */
    public static int resIdLowerA = 2131099673;
    /**
     * The Alt literals form their own ascending run, starting just above resIdZ's value and above
     * every plain lowercase value, so the two halves of a pair are never equal.
     */
    public static int resIdLowerAAlt = 2131100482;
    public static int resIdLowerB = 2131099683;
    public static int resIdLowerBAlt = 2131100483;
    public static int resIdLowerC = 2131099684;
    public static int resIdLowerCAlt = 2131100484;
    public static int resIdLowerD = 2131099685;
    public static int resIdLowerDAlt = 2131100486;
    public static int resIdLowerE = 2131099686;
    public static int resIdLowerEAlt = 2131100488;
    public static int resIdLowerF = 2131099687;
    public static int resIdLowerFAlt = 2131100550;
    public static int resIdLowerG = 2131099690;
    public static int resIdLowerGAlt = 2131100559;
    public static int resIdLowerH = 2131099691;
    public static int resIdLowerHAlt = 2131100563;
    public static int resIdLowerI = 2131099692;
    public static int resIdLowerIAlt = 2131100578;
    public static int resIdLowerJ = 2131099693;
    public static int resIdLowerJAlt = 2131100579;
    public static int resIdLowerK = 2131099695;
    public static int resIdLowerKAlt = 2131100583;
    public static int resIdLowerL = 2131099697;
    public static int resIdLowerLAlt = 2131100584;
    public static int resIdLowerM = 2131099698;
    public static int resIdLowerMAlt = 2131100585;
    public static int resIdLowerN = 2131099701;
    public static int resIdLowerNAlt = 2131100592;
    public static int resIdLowerO = 2131099702;
    public static int resIdLowerOAlt = 2131100593;
    public static int resIdLowerP = 2131099703;
    public static int resIdLowerPAlt = 2131100594;
    public static int resIdLowerQ = 2131099704;
    public static int resIdLowerQAlt = 2131100595;
    public static int resIdLowerR = 2131099707;
    public static int resIdLowerRAlt = 2131100596;
    public static int resIdLowerS = 2131099708;
    public static int resIdLowerSAlt = 2131100597;
    public static int resIdLowerT = 2131099710;
    public static int resIdLowerTAlt = 2131100598;
    public static int resIdLowerU = 2131099711;
    public static int resIdLowerUAlt = 2131100599;
    public static int resIdLowerV = 2131099732;
    public static int resIdLowerVAlt = 2131100605;
    public static int resIdLowerW = 2131099783;
    public static int resIdLowerWAlt = 2131100606;
    public static int resIdLowerX = 2131099798;
    public static int resIdLowerXAlt = 2131100607;
    public static int resIdLowerY = 2131099799;
    public static int resIdLowerYAlt = 2131100613;
    /**
     * This is the last literal field, and it has no Alt partner; every field after it copies a
     * named reference.
     */
    public static int resIdLowerZ = 2131099800;

    // The footer caption of the points tab list (SummaryPointAdapter), by name.
    public static int summaryPointsFooter = jp.ralralia.ralralia.R.string.summary_points_footer;
    /**
     * This one is taken from the color references, not the string ones like the field above it, so
     * callers must treat it as a colour id and not as text.
     */
    public static int sectionHeaderColor = jp.ralralia.ralralia.R.color.summary_section_header;

    /**
     * The paywall colours read the same references as defaultPrimaryColor and defaultDarkColor
     * further down. Each field holds its own copy, so reassigning primaryColor leaves
     * defaultPrimaryColor unchanged.
     */
    public static int growColor = jp.ralralia.ralralia.R.color.paywall_grow;
    public static int primaryColor = jp.ralralia.ralralia.R.color.paywall_primary;
    public static int primaryDarkColor = jp.ralralia.ralralia.R.color.paywall_primary_dark;
    /**
     * Despite the resId prefix it shares with the literal fields, this one copies a named color
     * reference like its neighbours.
     */
    public static int resIdTopBarContainer = jp.ralralia.ralralia.R.color.offer_top_bar;

    // A transaction's amount colour by work flag and sign (app.account2.TransactionEntity).
    public static int amountPositive = jp.ralralia.ralralia.R.color.amount_positive;
    /**
     * The amount colours form two pairs split by work flag, the plain pair and the work-prefixed
     * pair, giving four colour ids in all.
     */
    public static int amountDefault = jp.ralralia.ralralia.R.color.amount_default;
    public static int workAmountPositive = jp.ralralia.ralralia.R.color.work_amount_positive;
    public static int workAmountDefault = jp.ralralia.ralralia.R.color.work_amount_default;

    // The transaction form: its amount label and icon by kind (app.transaction.TransactionViewState).
    public static int pointLabel = jp.ralralia.ralralia.R.string.transaction_label_point;
    /**
     * There are five labels, one per kind: point, expense, zero, outgoing and incoming. The five
     * header colours below follow the same kinds in the same order.
     */
    public static int expenseLabel = jp.ralralia.ralralia.R.string.transaction_label_expense;
    /**
     * The zero kind has a label and a header colour but, unlike the other four kinds, no icon
     * among the fields below.
     */
    public static int zeroAmount = jp.ralralia.ralralia.R.string.transaction_label_zero;
    public static int outgoingLabel = jp.ralralia.ralralia.R.string.transaction_label_outgoing;
    public static int incomingLabel = jp.ralralia.ralralia.R.string.transaction_label_incoming;
    // The transaction screen's header colours (TransactionViewState.backgroundColor).
    public static int transactionPointColor = jp.ralralia.ralralia.R.color.transaction_point;
    public static int transactionExpenseColor = jp.ralralia.ralralia.R.color.transaction_expense;
    public static int transactionZeroColor = jp.ralralia.ralralia.R.color.transaction_zero;
    public static int transactionOutgoingColor = jp.ralralia.ralralia.R.color.transaction_outgoing;
    public static int transactionIncomingColor = jp.ralralia.ralralia.R.color.transaction_incoming;
    /**
     * There are four icons, one per kind except zero. outgoingIcon and incomingIcon copy the same
     * drawables as the sign icons in DrawableResourceIds, but each field is separate.
     */
    public static int pointIcon = jp.ralralia.ralralia.R.drawable.ic_transaction_point;
    public static int expenseIcon = jp.ralralia.ralralia.R.drawable.ic_transaction_expense;
    public static int outgoingIcon = jp.ralralia.ralralia.R.drawable.ic_transaction_outgoing;
    public static int incomingIcon = jp.ralralia.ralralia.R.drawable.ic_transaction_incoming;

    // The change e-mail screen (jp.ralralia.setting.email.ChangeEmailFragment).
    public static int emailEmptyError = jp.ralralia.ralralia.R.string.change_email_empty_error;
    /**
     * The order here is two error texts, a loading text, then a title and message pair for success
     * and another for failure. loadingMessage reads the shared loading string rather than a
     * change_email entry.
     */
    public static int emailInvalidError = jp.ralralia.ralralia.R.string.change_email_invalid_error;
    public static int loadingMessage = jp.ralralia.ralralia.R.string.loading;
    public static int changeEmailSuccessTitle = jp.ralralia.ralralia.R.string.change_email_success_title;
    public static int changeEmailSuccessMessage = jp.ralralia.ralralia.R.string.change_email_success_message;
    public static int changeEmailFailureTitle = jp.ralralia.ralralia.R.string.change_email_failure_title;
    public static int changeEmailFailureMessage = jp.ralralia.ralralia.R.string.change_email_failure_message;

    // The refresh periodicity labels of an institution's data (jp.ralralia.aws.model.DataAvailabilityDetail).
    public static int periodicityDaily = jp.ralralia.ralralia.R.string.periodicity_daily;
    /**
     * These are the only two periodicity labels, so a periodicity other than daily or managed has
     * no label here.
     */
    public static int periodicityManaged = jp.ralralia.ralralia.R.string.periodicity_managed;

    // The notification preference form's button texts (app.binding.NotificationSettingsBinding).
    public static int primaryTextColor = jp.ralralia.ralralia.R.color.notification_primary_text;
    /**
     * The reference behind primaryTextColor is also read by toolbarIconTint, further down in the
     * category updates group.
     */
    public static int secondaryTextColor = jp.ralralia.ralralia.R.color.notification_secondary_text;

    /**
     * This reads the notification status bar colour, while statusBarColor further down reads a
     * settings one; the two are different references.
     */
    public static int statusBarBackground = jp.ralralia.ralralia.R.color.notification_status_bar;

    // The utilities insights screen and its gauge cards (insights.utilities, app.insights.gauge).
    public static int gaugeArc = jp.ralralia.ralralia.R.color.insight_gauge_arc;
    /**
     * The gauge takes three colours, for the arc, the notch and the centre, each from its own
     * reference.
     */
    public static int gaugeNotch = jp.ralralia.ralralia.R.color.insight_gauge_notch;
    public static int gaugeCenter = jp.ralralia.ralralia.R.color.insight_gauge_center;
    public static int feedbackButton = jp.ralralia.ralralia.R.color.insight_feedback_button;
    public static int progressIndicator = jp.ralralia.ralralia.R.color.insight_progress_indicator;
    public static int surveyCardContent = jp.ralralia.ralralia.R.color.insight_survey_card_content;
    public static int surveyCardBackground = jp.ralralia.ralralia.R.color.insight_survey_card_background;
    public static int dateText = jp.ralralia.ralralia.R.color.insight_date_text;
    /**
     * betaBannerColor sits with the insights colours but reads a reference outside the insight_
     * names.
     */
    public static int betaBannerColor = jp.ralralia.ralralia.R.color.beta_banner_color;

    // The chart pages (jp.ralralia.chart).
    public static int cashFlowPrimary = jp.ralralia.ralralia.R.color.chart_cash_flow_primary;
    /**
     * Every chart has a primary, header and card colour. Net worth adds bar and circle colours,
     * and spending adds a negative-area colour, so the colour set differs from chart to chart.
     */
    public static int cashFlowHeader = jp.ralralia.ralralia.R.color.chart_cash_flow_header;
    public static int cashFlowCard = jp.ralralia.ralralia.R.color.chart_cash_flow_card;
    public static int netWorthPrimary = jp.ralralia.ralralia.R.color.chart_net_worth_primary;
    public static int netWorthHeader = jp.ralralia.ralralia.R.color.chart_net_worth_header;
    public static int netWorthCard = jp.ralralia.ralralia.R.color.chart_net_worth_card;
    public static int netWorthBar = jp.ralralia.ralralia.R.color.chart_net_worth_bar;
    public static int netWorthCircle = jp.ralralia.ralralia.R.color.chart_net_worth_circle;
    /**
     * The spending fields are spelled with underscores, unlike the other charts' fields, and must
     * be referred to as they stand.
     */
    public static int spending_primary = jp.ralralia.ralralia.R.color.chart_spending_primary;
    public static int spending_header = jp.ralralia.ralralia.R.color.chart_spending_header;
    public static int spending_card = jp.ralralia.ralralia.R.color.chart_spending_card;
    public static int spending_negative_area = jp.ralralia.ralralia.R.color.chart_spending_negative_area;
    // The subscriptions overview (jp.ralralia.subscriptions, donutchart).
    public static int subscriptionsTitle = jp.ralralia.ralralia.R.string.subscriptions_title;
    public static int totalLabel = jp.ralralia.ralralia.R.string.subscriptions_total_label;
    /**
     * There are two empty-state texts, one for data not yet processed and one for no data; the
     * field after them holds the text for a failed retrieval.
     */
    public static int subscriptions_empty_room_not_processed = jp.ralralia.ralralia.R.string.subscriptions_empty_room_not_processed;
    public static int subscriptions_empty_room_no_data = jp.ralralia.ralralia.R.string.subscriptions_empty_room_no_data;
    public static int subscriptions_overview_error_retrieving_subscriptions = jp.ralralia.ralralia.R.string.subscriptions_overview_error_retrieving_subscriptions;

    // The vault list's cards and filters.
    public static int retryableCardBackground = jp.ralralia.ralralia.R.color.vault_card_retryable_background;
    /**
     * Cards have a retryable look and a default look, each with a background and a text colour.
     * Filters have a default look and an error look, each with an icon colour and a text colour,
     * for eight ids in all.
     */
    public static int retryableText = jp.ralralia.ralralia.R.color.vault_retryable_text;
    public static int defaultCardBackground = jp.ralralia.ralralia.R.color.vault_card_background;
    public static int defaultText = jp.ralralia.ralralia.R.color.vault_text;
    public static int filterIconDefault = jp.ralralia.ralralia.R.color.vault_filter_icon;
    public static int filterIconError = jp.ralralia.ralralia.R.color.vault_filter_icon_error;
    public static int filterTextDefault = jp.ralralia.ralralia.R.color.vault_filter_text;
    public static int filterTextError = jp.ralralia.ralralia.R.color.vault_filter_text_error;
    // The category updates (CategoryUpdatesFragment and its rows).
    public static int toolbarIconTint = jp.ralralia.ralralia.R.color.notification_primary_text;
    /**
     * categorizedIconColor shares default_tint with categoryIconTint, itemIconTint, iconTint,
     * summaryIconColor, detailIconColor and highlightColor, while uncategorizedIconColor reads
     * disabled_tint.
     */
    public static int categorizedIconColor = jp.ralralia.ralralia.R.color.default_tint;
    public static int uncategorizedIconColor = jp.ralralia.ralralia.R.color.disabled_tint;
    // The category icons of a period's spending rows (ItemSummaryBindingImpl).
    public static int categoryIconTint = jp.ralralia.ralralia.R.color.default_tint;
    /**
     * selectedIconTint in the category picker group reads this same button_icon_tint reference.
     */
    public static int buttonIconTint = jp.ralralia.ralralia.R.color.button_icon_tint;
    // An account's balance screen (BalanceSummaryBindingImpl) and a balance history row (PriceRowBinding).
    public static int unknownInstitution = jp.ralralia.ralralia.R.string.unknown_institution;
    /**
     * Despite its Text suffix this is a colour; unknownInstitution above is the only string in
     * this group.
     */
    public static int lastUpdatedText = jp.ralralia.ralralia.R.color.last_updated_text;
    /**
     * The active and inactive row colours are separate references, so a row's state picks between
     * two distinct ids.
     */
    public static int colorActive = jp.ralralia.ralralia.R.color.row_active;
    public static int colorInactive = jp.ralralia.ralralia.R.color.row_inactive;
    public static int statusBarColor = jp.ralralia.ralralia.R.color.settings_status_bar;
    // The category picker and the custom category form (jp.ralralia.category).
    public static int categoryInfoTitle = jp.ralralia.ralralia.R.string.category_edit_title;
    /**
     * The picker's two titles read the edit and new references, and noSearchResults reads the
     * empty search result text.
     */
    public static int newCategoryTitle = jp.ralralia.ralralia.R.string.category_new_title;
    public static int noSearchResults = jp.ralralia.ralralia.R.string.category_search_empty_result;
    public static int itemIconTint = jp.ralralia.ralralia.R.color.default_tint;
    public static int iconTint = jp.ralralia.ralralia.R.color.default_tint;
    /**
     * selectedIconTint reads button_icon_tint, while itemIconTint and iconTint read default_tint.
     */
    public static int selectedIconTint = jp.ralralia.ralralia.R.color.button_icon_tint;
    // The receipt rows and pages (ReceiptItemBinding, ReceiptPageBindingImpl).
    public static int contentPrimary = jp.ralralia.ralralia.R.color.receipt_content_primary;
    public static int contentSecondary = jp.ralralia.ralralia.R.color.receipt_content_secondary;
    public static int iconInactive = jp.ralralia.ralralia.R.color.receipt_icon_inactive;
    /**
     * selectedBackground, used for the claim picker's picked day, reads this same reference.
     */
    public static int backgroundHighlight = jp.ralralia.ralralia.R.color.receipt_background_highlight;
    // The paywall's colours (PaywallItem, PaywallViewUtils) and the gift-trial screens' links.
    public static int defaultPrimaryColor = jp.ralralia.ralralia.R.color.paywall_primary;
    public static int defaultDarkColor = jp.ralralia.ralralia.R.color.paywall_primary_dark;
    public static int activeContentColor = jp.ralralia.ralralia.R.color.paywall_active_content;
    public static int inactiveContentColor = jp.ralralia.ralralia.R.color.paywall_inactive_content;
    /**
     * termsUrl and resourceLinkUrl hold string ids, not addresses. resourceLinkUrl reads the same
     * reference as moreInfoUrl in StringResourceIds.
     */
    public static int termsUrl = jp.ralralia.ralralia.R.string.terms_base_url;
    public static int resourceLinkUrl = jp.ralralia.ralralia.R.string.paywall_item_more_info_url;

    // The OAuth connection's guidance (APIInstitutionGuidanceFragment) and its alert.
    public static int APIInstitutionTitle1 = jp.ralralia.ralralia.R.string.api_institution_title_limited;
    /**
     * There are two title variants, limited and frequent, followed by two action texts and then
     * two failure texts.
     */
    public static int APIInstitutionTitle2 = jp.ralralia.ralralia.R.string.api_institution_title_frequent;
    public static int ConnectBank = jp.ralralia.ralralia.R.string.api_institution_connect;
    public static int TryReconnect = jp.ralralia.ralralia.R.string.api_institution_reconnect;
    public static int FailedToConnect = jp.ralralia.ralralia.R.string.api_institution_failed;
    public static int TryAgainLater = jp.ralralia.ralralia.R.string.api_institution_try_later;
    // The category icons of the plain and radio transaction rows (AccountSummaryBindingImpl, BalanceDetailBindingImpl).
    public static int summaryIconColor = jp.ralralia.ralralia.R.color.default_tint;
    /**
     * Both row kinds' icon colours read default_tint, yet each field can be reassigned on its own.
     */
    public static int detailIconColor = jp.ralralia.ralralia.R.color.default_tint;
    // The picked day of the claim picker's calendar strip (app.claims.DateStripAdapter).
    public static int selectedBackground = jp.ralralia.ralralia.R.color.receipt_background_highlight;
    // The section titles of the claim picker's list (account.filter.TransactionListFragment).
    public static int foreground = jp.ralralia.ralralia.R.color.currency_text;
    // The section titles of the claim picker's calendar page (account.filter.CalendarClaimFragment).
    public static int highlightColor = jp.ralralia.ralralia.R.color.default_tint;
    // The new-claim form's loading message and title (app.claim.create.CreateClaimFragment).
    public static int createClaimLoading = jp.ralralia.ralralia.R.string.create_claim_loading;
    /**
     * createClaimTitle reads create_claim, the one reference in this group without a suffix.
     */
    public static int createClaimTitle = jp.ralralia.ralralia.R.string.create_claim;
    // About an OAuth connection (jp.ralralia.vault.APIInstitutionInfoFragment).
    public static int ID_FREQUENT_REFRESH_SUBTITLE = jp.ralralia.ralralia.R.string.api_institution_info_frequent_subtitle;
    /**
     * Despite their constant-style capital names, these fields are not final, just like the rest
     * of the class.
     */
    public static int ID_INSTITUTION_SUBTITLE = jp.ralralia.ralralia.R.string.api_institution_info_subtitle;
    public static int ID_REFRESH_DESCRIPTION = jp.ralralia.ralralia.R.string.api_institution_info_refresh;
    public static int ID_DAILY_REFRESH = jp.ralralia.ralralia.R.string.api_institution_info_daily;
    /**
     * ID_REFRESH_FREQUENCY is the only field in this group whose reference name ends in format.
     */
    public static int ID_REFRESH_FREQUENCY = jp.ralralia.ralralia.R.string.refresh_frequency_format;
    public static int ID_INSTITUTION_DESCRIPTION = jp.ralralia.ralralia.R.string.api_institution_info_description;
    public static int ID_PRIMARY_ACTION = jp.ralralia.ralralia.R.string.api_institution_info_help;
    /**
     * ID_REFRESH_HELP_URL reads url_pew_parta, the only reference here outside the
     * api_institution_info and refresh_frequency names.
     */
    public static int ID_REFRESH_HELP_URL = jp.ralralia.ralralia.R.string.url_pew_parta;
}
