/*
 * Exposes id values as public static non-final int fields in two parts: letter-coded literal
 * numbers, then fields copied at class initialization from named entries, grouped by screen and
 * binding. The named fields take the binding's names, while their values carry each entry's own
 * name, and the two often differ. Tracing a view to its layout therefore goes by the entry name on
 * the right-hand side. Any code can reassign any field.
 */
package jp.ralralia.vault;

public abstract class VaultViewIds {
    /**
     * Fifty-two literal values in pairs: idUpperA to idUpperZ, each followed by a twin with a
     * trailing 0. Being non-final, none is a constant expression, so none can be a switch case
     * label.
     */
    public static int idUpperA = 2131362203;
    public static int idUpperA0 = 2131362862;
    public static int idUpperB = 2131362210;
    public static int idUpperB0 = 2131362866;
    public static int idUpperC = 2131362236;
    public static int idUpperC0 = 2131362874;
    public static int idUpperD = 2131362237;
    public static int idUpperD0 = 2131362888;
    public static int idUpperE = 2131362271;
    public static int idUpperE0 = 2131362889;
    public static int idUpperF = 2131362272;
    public static int idUpperF0 = 2131362894;
    public static int idUpperG = 2131362273;
    public static int idUpperG0 = 2131362920;
    public static int idUpperH = 2131362274;
    public static int idUpperH0 = 2131362923;
    public static int idUpperI = 2131362275;
    public static int idUpperI0 = 2131362944;
    public static int idUpperJ = 2131362283;
    public static int idUpperJ0 = 2131362945;
    public static int idUpperK = 2131362296;
    public static int idUpperK0 = 2131362980;
    public static int idUpperL = 2131362355;
    public static int idUpperL0 = 2131362981;
    public static int idUpperM = 2131362356;
    public static int idUpperM0 = 2131362988;
    public static int idUpperN = 2131362361;
    public static int idUpperN0 = 2131363047;
    public static int idUpperO = 2131362369;
    public static int idUpperO0 = 2131363048;
    public static int idUpperP = 2131362370;
    public static int idUpperP0 = 2131363055;
    public static int idUpperQ = 2131362371;
    public static int idUpperQ0 = 2131363089;
    public static int idUpperR = 2131362372;
    public static int idUpperR0 = 2131363090;
    public static int idUpperS = 2131362373;
    public static int idUpperS0 = 2131363091;
    public static int idUpperT = 2131362395;
    public static int idUpperT0 = 2131363100;
    public static int idUpperU = 2131362425;
    public static int idUpperU0 = 2131363135;
    public static int idUpperV = 2131362426;
    public static int idUpperV0 = 2131363136;
    public static int idUpperW = 2131362428;
    public static int idUpperW0 = 2131363148;
    public static int idUpperX = 2131362451;
    public static int idUpperX0 = 2131363153;
    public static int idUpperY = 2131362461;
    public static int idUpperY0 = 2131363163;
    public static int idUpperZ = 2131362468;
    public static int idUpperZ0 = 2131363200;

    /**
     * Fifty-four literal values: idLowerA to idLowerZ with their 0 twins, plus idLowerA1 and
     * idLowerB1, the only names with a trailing 1.
     */
    public static int idLowerA = 2131361849;
    public static int idLowerA0 = 2131362489;
    public static int idLowerA1 = 2131363203;
    public static int idLowerB = 2131361850;
    public static int idLowerB0 = 2131362490;
    public static int idLowerB1 = 2131363227;
    public static int idLowerC = 2131361858;
    public static int idLowerC0 = 2131362491;
    public static int idLowerD = 2131361859;
    public static int idLowerD0 = 2131362502;
    public static int idLowerE = 2131361879;
    public static int idLowerE0 = 2131362506;
    public static int idLowerF = 2131361883;
    public static int idLowerF0 = 2131362507;
    public static int idLowerG = 2131361884;
    public static int idLowerG0 = 2131362508;
    public static int idLowerH = 2131361885;
    public static int idLowerH0 = 2131362509;
    public static int idLowerI = 2131361893;
    public static int idLowerI0 = 2131362564;
    public static int idLowerJ = 2131361896;
    public static int idLowerJ0 = 2131362569;
    public static int idLowerK = 2131361945;
    public static int idLowerK0 = 2131362570;
    public static int idLowerL = 2131361947;
    public static int idLowerL0 = 2131362586;
    public static int idLowerM = 2131361948;
    public static int idLowerM0 = 2131362587;
    public static int idLowerN = 2131361990;
    public static int idLowerN0 = 2131362588;
    public static int idLowerO = 2131361993;
    public static int idLowerO0 = 2131362592;
    public static int idLowerP = 2131362008;
    public static int idLowerP0 = 2131362619;
    public static int idLowerQ = 2131362016;
    public static int idLowerQ0 = 2131362621;
    public static int idLowerR = 2131362018;
    public static int idLowerR0 = 2131362630;
    public static int idLowerS = 2131362022;
    public static int idLowerS0 = 2131362632;
    public static int idLowerT = 2131362057;
    public static int idLowerT0 = 2131362633;
    public static int idLowerU = 2131362058;
    public static int idLowerU0 = 2131362639;
    public static int idLowerV = 2131362137;
    public static int idLowerV0 = 2131362641;
    public static int idLowerW = 2131362140;
    public static int idLowerW0 = 2131362675;
    public static int idLowerX = 2131362156;
    public static int idLowerX0 = 2131362733;
    public static int idLowerY = 2131362164;
    public static int idLowerY0 = 2131362757;
    public static int idLowerZ = 2131362202;
    public static int idLowerZ0 = 2131362784;

    // The puzzle captcha's views, by name.
    public static int puzzleContainer = jp.ralralia.ralralia.R.id.puzzle_container;
    /**
     * Each named field is set once, when VaultViewIds is first initialized, from the entry on its
     * right.
     */
    public static int puzzleImage = jp.ralralia.ralralia.R.id.puzzle_image;

    // The OAuth connection screen's host views and its first destination.
    public static int navHostFragment = jp.ralralia.ralralia.R.id.nav_host_fragment;
    public static int toolbar = jp.ralralia.ralralia.R.id.toolbar;
    /**
     * Unlike its neighbors, this field is named for its role rather than its entry; its value is
     * the api_institution_guidance entry.
     */
    public static int homeAsUpDestination = jp.ralralia.ralralia.R.id.api_institution_guidance;

    // One account of a vault list card.
    public static int accountName = jp.ralralia.ralralia.R.id.vault_account_name;
    /**
     * These two are the only fields for vault_account_name and vault_account_balance.
     */
    public static int accountBalance = jp.ralralia.ralralia.R.id.vault_account_balance;

    // The vault list (activity_vault, bound as HomeCoordinatorBinding): the filter bar stands
    // under "toolbar" beside the app bar's toolbar, as the binding has it.
    public static int availableLayout = jp.ralralia.ralralia.R.id.vault_empty_state;
    /**
     * An example of names differing: emptyLayout holds vault_filter_label, updateAllButton holds
     * vault_empty_title and availableList holds vault_empty_action.
     */
    public static int emptyLayout = jp.ralralia.ralralia.R.id.vault_filter_label;
    public static int emptyImageView = jp.ralralia.ralralia.R.id.vault_empty_image;
    public static int unlinkedList = jp.ralralia.ralralia.R.id.vault_filter_list;
    /**
     * icon holds vault_filter_arrow and subtitle holds vault_empty_subtitle, so this group mixes
     * empty-state and filter entries.
     */
    public static int icon = jp.ralralia.ralralia.R.id.vault_filter_arrow;
    public static int subtitle = jp.ralralia.ralralia.R.id.vault_empty_subtitle;
    public static int updateAllButton = jp.ralralia.ralralia.R.id.vault_empty_title;
    public static int availableList = jp.ralralia.ralralia.R.id.vault_empty_action;
    /**
     * fab holds vault_filter_panel, while the vault_fab entry sits under heroImageView below.
     */
    public static int fab = jp.ralralia.ralralia.R.id.vault_filter_panel;
    /**
     * The only entry in this group without the vault_ prefix.
     */
    public static int unavailableLayout = jp.ralralia.ralralia.R.id.legacy_resource_q;
    public static int heroImageView = jp.ralralia.ralralia.R.id.vault_fab;
    // The vault list's footer (vault_listview_footer, bound as RootButtonBinding).
    public static int button = jp.ralralia.ralralia.R.id.vault_footer_button;
    // The credential form (mt_credential_base, bound as DetailScreenBinding).
    public static int detailScrollView = jp.ralralia.ralralia.R.id.credential_scroll;
    /**
     * detailScrollView and detailsLayout hold credential_scroll and credential_fields.
     */
    public static int detailsLayout = jp.ralralia.ralralia.R.id.credential_fields;
    /**
     * The ordinal names map as follows: detailFirstButton holds credential_register,
     * detailSecondButton holds credential_help and detailThirdButton holds credential_save.
     */
    public static int detailThirdButton = jp.ralralia.ralralia.R.id.credential_save;
    public static int detailFirstButton = jp.ralralia.ralralia.R.id.credential_register;
    public static int detailSecondButton = jp.ralralia.ralralia.R.id.credential_help;
    /**
     * The message group (icon, container, subtitle and title) uses credential_message entries, and
     * detailPrimaryButton is credential_primary.
     */
    public static int detailIconView = jp.ralralia.ralralia.R.id.credential_message_icon;
    public static int detailContentLayout = jp.ralralia.ralralia.R.id.credential_message;
    public static int detailSubtitleText = jp.ralralia.ralralia.R.id.credential_message_subtitle;
    public static int detailTitleText = jp.ralralia.ralralia.R.id.credential_message_title;
    public static int detailPrimaryButton = jp.ralralia.ralralia.R.id.credential_primary;
    // The manual account form (activity_add_manual_account, bound as AmountFormBinding).
    public static int scrollView = jp.ralralia.ralralia.R.id.manual_account_scroll;
    /**
     * guidelineStart and guidelineEnd hold the form's start and end guide entries.
     */
    public static int guidelineStart = jp.ralralia.ralralia.R.id.manual_account_guide_start;
    public static int guidelineEnd = jp.ralralia.ralralia.R.id.manual_account_guide_end;
    /**
     * contentLayout holds manual_account_keypad and keyboardContainer holds
     * manual_account_keypad_frame, so the two keypad entries sit under unrelated names.
     */
    public static int contentLayout = jp.ralralia.ralralia.R.id.manual_account_keypad;
    public static int labelText = jp.ralralia.ralralia.R.id.manual_account_name_label;
    /**
     * dividerView is the middle divider, and separatorView the top one.
     */
    public static int dividerView = jp.ralralia.ralralia.R.id.manual_account_divider_middle;
    public static int captionText = jp.ralralia.ralralia.R.id.manual_account_balance_label;
    public static int separatorView = jp.ralralia.ralralia.R.id.manual_account_divider_top;
    /**
     * lineView holds manual_account_status_line, and numberKeyboard holds manual_account_keyboard.
     */
    public static int lineView = jp.ralralia.ralralia.R.id.manual_account_status_line;
    public static int keyboardContainer = jp.ralralia.ralralia.R.id.manual_account_keypad_frame;
    public static int numberKeyboard = jp.ralralia.ralralia.R.id.manual_account_keyboard;
    // The credential error guidance (activity_credential_error_guidance, bound as VaultMenuBinding).
    public static int menuTitleText = jp.ralralia.ralralia.R.id.guidance_label3;
    public static int menuInfoText = jp.ralralia.ralralia.R.id.guidance_title;
    public static int menuDetailText = jp.ralralia.ralralia.R.id.guidance_label1;
    public static int menuNoteText = jp.ralralia.ralralia.R.id.guidance_label2;
    // An institution's additional information (activity_institution_additional_info, bound as ListHeaderBinding).
    public static int listHeaderImage = jp.ralralia.ralralia.R.id.additional_info_help_icon;
    /**
     * The only field here for additional_info_list.
     */
    public static int listHeaderList = jp.ralralia.ralralia.R.id.additional_info_list;
    public static int listHeaderSubtitle = jp.ralralia.ralralia.R.id.additional_info_help_subtitle;
    public static int listHeaderTitle = jp.ralralia.ralralia.R.id.additional_info_help_title;
    public static int listHeaderContent = jp.ralralia.ralralia.R.id.additional_info_help;
}
