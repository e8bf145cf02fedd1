/*
 * Exposes layout values as public static int fields: two blocks of literal numbers under
 * letter-coded names, then fields copied from named layout entries when the class is initialized.
 * Many entries appear under two field names, one camelCase and one matching the entry's own name,
 * such as activityVault and activity_vault. No field is final, so any code can reassign one, and
 * reassigning one of a pair leaves its twin unchanged.
 */
package jp.ralralia.vault;

public abstract class VaultLayoutIds {
    /**
     * Eighteen letter-coded literal values, idUpperA through idUpperR. Being non-final, they are
     * not constant expressions, so they cannot serve as switch case labels or annotation values.
     */
    public static int idUpperA = 2131558725;
    public static int idUpperB = 2131558726;
    public static int idUpperC = 2131558750;
    public static int idUpperD = 2131558751;
    public static int idUpperE = 2131558752;
    public static int idUpperF = 2131558753;
    public static int idUpperG = 2131558754;
    public static int idUpperH = 2131558755;
    public static int idUpperI = 2131558756;
    public static int idUpperJ = 2131558757;
    public static int idUpperK = 2131558759;
    public static int idUpperL = 2131558760;
    public static int idUpperM = 2131558761;
    public static int idUpperN = 2131558762;
    public static int idUpperO = 2131558763;
    public static int idUpperP = 2131558764;
    public static int idUpperQ = 2131558765;
    public static int idUpperR = 2131558766;

    /**
     * Twenty-six more literal values, idLowerA through idLowerZ, under the same non-final rules.
     */
    public static int idLowerA = 2131558433;
    public static int idLowerB = 2131558434;
    public static int idLowerC = 2131558441;
    public static int idLowerD = 2131558443;
    public static int idLowerE = 2131558444;
    public static int idLowerF = 2131558445;
    public static int idLowerG = 2131558451;
    public static int idLowerH = 2131558455;
    public static int idLowerI = 2131558456;
    public static int idLowerJ = 2131558457;
    public static int idLowerK = 2131558479;
    public static int idLowerL = 2131558480;
    public static int idLowerM = 2131558483;
    public static int idLowerN = 2131558484;
    public static int idLowerO = 2131558522;
    public static int idLowerP = 2131558540;
    public static int idLowerQ = 2131558541;
    public static int idLowerR = 2131558542;
    public static int idLowerS = 2131558543;
    public static int idLowerT = 2131558673;
    public static int idLowerU = 2131558689;
    public static int idLowerV = 2131558690;
    public static int idLowerW = 2131558694;
    public static int idLowerX = 2131558704;
    public static int idLowerY = 2131558723;
    public static int idLowerZ = 2131558724;

    /**
     * Each named field from here on takes its value once, when VaultLayoutIds is first
     * initialized.
     */
    public static int puzzleImageLayout = jp.ralralia.ralralia.R.layout.vault_puzzle_image;
    public static int activityApiInstitution = jp.ralralia.ralralia.R.layout.vault_activity_api_institution;

    // The vault list (MTVaultActivity) and its rows.
    public static int activityVault = jp.ralralia.ralralia.R.layout.activity_vault;
    /**
     * Holds the same layout as vault_listview_footer further down.
     */
    public static int buttonLayout = jp.ralralia.ralralia.R.layout.vault_listview_footer;
    /**
     * Same layout as row_vault below, and filterItem likewise matches row_vault_filter.
     */
    public static int rowVault = jp.ralralia.ralralia.R.layout.row_vault;
    public static int filterItem = jp.ralralia.ralralia.R.layout.row_vault_filter;
    /**
     * The only field for row_vault_account; it has no snake_case twin.
     */
    public static int credentialAccountRow = jp.ralralia.ralralia.R.layout.row_vault_account;

    // An institution's additional information (MTInstitutionAdditionalInfoActivity) and its rows.
    public static int institutionAdditionalInfo = jp.ralralia.ralralia.R.layout.activity_institution_additional_info;
    /**
     * Same layout as row_institution_additional_info below. institutionAdditionalInfo and
     * manualAccount likewise match activity_institution_additional_info and
     * activity_add_manual_account.
     */
    public static int additionalInfoRow = jp.ralralia.ralralia.R.layout.row_institution_additional_info;

    // The manual account form (ManualAccountActivity).
    public static int manualAccount = jp.ralralia.ralralia.R.layout.activity_add_manual_account;

    // The layouts this module's data-binding mapper resolves, under the names it gives them.
    public static int activity_vault = jp.ralralia.ralralia.R.layout.activity_vault;
    public static int row_vault = jp.ralralia.ralralia.R.layout.row_vault;
    public static int row_vault_filter = jp.ralralia.ralralia.R.layout.row_vault_filter;
    public static int row_vault_section_header = jp.ralralia.ralralia.R.layout.row_vault_section_header;
    public static int vault_listview_footer = jp.ralralia.ralralia.R.layout.vault_listview_footer;
    /**
     * The field name differs from the layout it holds: a lookup under activity_input_credential
     * gets mt_credential_base.
     */
    public static int activity_input_credential = jp.ralralia.ralralia.R.layout.mt_credential_base;
    /**
     * These two repeat commonFiHeader and commonFiAdditionalInfoBar just below.
     */
    public static int common_fi_header = jp.ralralia.ralralia.R.layout.common_fi_header;
    public static int common_fi_additional_info_bar = jp.ralralia.ralralia.R.layout.common_fi_additional_info_bar;
    // The credential form's included layouts (DetailScreenBinding).
    public static int commonFiHeader = jp.ralralia.ralralia.R.layout.common_fi_header;
    public static int commonFiAdditionalInfoBar = jp.ralralia.ralralia.R.layout.common_fi_additional_info_bar;
    /**
     * These four repeat rowInstitution, sectionHeader, institutionListCategory and
     * institutionListEmpty below, in the same order.
     */
    public static int view_holder_row_institution = jp.ralralia.ralralia.R.layout.view_holder_row_institution;
    public static int view_holder_section_header = jp.ralralia.ralralia.R.layout.view_holder_section_header;
    public static int view_holder_institution_list_category = jp.ralralia.ralralia.R.layout.view_holder_institution_list_category;
    public static int view_holder_institution_list_empty = jp.ralralia.ralralia.R.layout.view_holder_institution_list_empty;
    // The institution list's rows (its Epoxy models).
    public static int rowInstitution = jp.ralralia.ralralia.R.layout.view_holder_row_institution;
    public static int sectionHeader = jp.ralralia.ralralia.R.layout.view_holder_section_header;
    public static int institutionListCategory = jp.ralralia.ralralia.R.layout.view_holder_institution_list_category;
    public static int institutionListEmpty = jp.ralralia.ralralia.R.layout.view_holder_institution_list_empty;
    public static int activity_add_manual_account = jp.ralralia.ralralia.R.layout.activity_add_manual_account;
    /**
     * Has no camelCase twin in this class.
     */
    public static int activity_credential_error_guidance = jp.ralralia.ralralia.R.layout.activity_credential_error_guidance;
    public static int activity_institution_additional_info = jp.ralralia.ralralia.R.layout.activity_institution_additional_info;
    public static int row_institution_additional_info = jp.ralralia.ralralia.R.layout.row_institution_additional_info;

    // A linked service's settings (CredentialSettingsFragment) and its controller's rows.
    public static int credentialSettingsItem = jp.ralralia.ralralia.R.layout.credential_settings_item;
    public static int credentialSettingsHint = jp.ralralia.ralralia.R.layout.credential_settings_hint;
    /**
     * Kept in snake_case among the camelCase fields of this block, and no other field holds this
     * layout.
     */
    public static int credential_settings_refresh_item = jp.ralralia.ralralia.R.layout.credential_settings_refresh_item;
    public static int rowRecentAccess = jp.ralralia.ralralia.R.layout.row_recent_access;
    public static int rowAccount = jp.ralralia.ralralia.R.layout.row_account;
    /**
     * Besides the refresh item, this is the only snake_case name in the block.
     */
    public static int eab_header_cta = jp.ralralia.ralralia.R.layout.eab_header_cta;
    public static int eabNoticeBannerLimitedRefresh = jp.ralralia.ralralia.R.layout.eab_notice_banner_limited_refresh;
    public static int archiveCredential = jp.ralralia.ralralia.R.layout.archive_credential;
    public static int fragmentEditAccount = jp.ralralia.ralralia.R.layout.fragment_edit_account;
    // A linked service's refresh interval (UpdateIntervalFragment) and its controller's rows.
    public static int update_interval_upper_half = jp.ralralia.ralralia.R.layout.update_interval_upper_half;
    /**
     * The interval screen's two halves are separate layouts, each held in one field only.
     */
    public static int update_interval_lower_half = jp.ralralia.ralralia.R.layout.update_interval_lower_half;
    public static int eabNoticeBannerForFree = jp.ralralia.ralralia.R.layout.eab_notice_banner_for_free;
    /**
     * Distinct from the panel field below: this holds api_institution_fragment, while panel holds
     * fragment_vault_api_institution_info.
     */
    public static int apiInstitutionFragment = jp.ralralia.ralralia.R.layout.api_institution_fragment;
    // About an OAuth connection (APIInstitutionInfoFragment), bound as app.binding4.PanelBinding.
    public static int panel = jp.ralralia.ralralia.R.layout.fragment_vault_api_institution_info;
    // The corporate guidance pages the institution list opens.
    public static int institutionCorporateGuidance = jp.ralralia.ralralia.R.layout.institution_corporate_guidance;
    /**
     * As with every named field here, reassigning it at run time changes only this field, not the
     * entry it was read from.
     */
    public static int corporateCertGuidanceFragment = jp.ralralia.ralralia.R.layout.corporate_cert_guidance_fragment;
}
