package jp.ralralia.vault;

/** The resources of the vault screens, under the app's generated R. */
public final class R {
    public static final class layout {
        public static final int api_institution_fragment = jp.ralralia.ralralia.R.layout.api_institution_fragment;
        public static final int credential_settings_update_interval_fragment = jp.ralralia.ralralia.R.layout.credential_settings_update_interval_fragment;
        public static final int fragment_edit_account = jp.ralralia.ralralia.R.layout.fragment_edit_account;
        public static final int fragment_credential_refresh = jp.ralralia.ralralia.R.layout.fragment_credential_refresh;
        public static final int vault_activity_institution_list = jp.ralralia.ralralia.R.layout.vault_activity_institution_list;
        public static final int credential_setting_nav_activity = jp.ralralia.ralralia.R.layout.credential_setting_nav_activity;
        public static final int mt_credential_base = jp.ralralia.ralralia.R.layout.mt_credential_base;
        public static final int activity_credential_error_guidance = jp.ralralia.ralralia.R.layout.activity_credential_error_guidance;
        public static final int fragment_institution_list = jp.ralralia.ralralia.R.layout.fragment_institution_list;
        public static final int fragment_vault_api_institution_info = jp.ralralia.ralralia.R.layout.fragment_vault_api_institution_info;
        public static final int institution_corporate_guidance = jp.ralralia.ralralia.R.layout.institution_corporate_guidance;
        public static final int corporate_cert_guidance_fragment = jp.ralralia.ralralia.R.layout.corporate_cert_guidance_fragment;
    }

    public static final class string {
        public static final int loading_message = jp.ralralia.ralralia.R.string.loading_message;
        public static final int error_title = jp.ralralia.ralralia.R.string.error_title;
        public static final int error_message = jp.ralralia.ralralia.R.string.error_message;
        public static final int MT220_03 = jp.ralralia.ralralia.R.string.MT220_03;
        public static final int MT220_04 = jp.ralralia.ralralia.R.string.MT220_04;
        public static final int refresh_frequency_format = jp.ralralia.ralralia.R.string.refresh_frequency_format;
        public static final int managed_refresh_hint = jp.ralralia.ralralia.R.string.managed_refresh_hint;
        public static final int credential_section_title = jp.ralralia.ralralia.R.string.credential_section_title;
        public static final int update_login_oauth = jp.ralralia.ralralia.R.string.update_login_oauth;
        public static final int update_login = jp.ralralia.ralralia.R.string.update_login;
        public static final int update_interval = jp.ralralia.ralralia.R.string.update_interval;
        public static final int update_interval_daily = jp.ralralia.ralralia.R.string.update_interval_daily;
        public static final int update_interval_weekly = jp.ralralia.ralralia.R.string.update_interval_weekly;
        public static final int update_interval_unavailable = jp.ralralia.ralralia.R.string.update_interval_unavailable;
        public static final int delete_or_archive = jp.ralralia.ralralia.R.string.delete_or_archive;
        public static final int recent_accesses_title = jp.ralralia.ralralia.R.string.recent_accesses_title;
        public static final int upgrade_paid_only = jp.ralralia.ralralia.R.string.upgrade_paid_only;
        public static final int upgrade_free_and_paid = jp.ralralia.ralralia.R.string.upgrade_free_and_paid;
        public static final int credential_status_success = jp.ralralia.ralralia.R.string.credential_status_success;
        public static final int credential_status_locked = jp.ralralia.ralralia.R.string.credential_status_locked;
        public static final int credential_status_session_error = jp.ralralia.ralralia.R.string.credential_status_session_error;
        public static final int accounts_section_title = jp.ralralia.ralralia.R.string.accounts_section_title;
        public static final int first_screen_ge_title = jp.ralralia.ralralia.R.string.first_screen_ge_title;
        public static final int vault_empty_room_title = jp.ralralia.ralralia.R.string.vault_empty_room_title;
        public static final int vault_empty_room_subtitle_no_accounts = jp.ralralia.ralralia.R.string.vault_empty_room_subtitle_no_accounts;
        public static final int vault_empty_room_subtitle_no_errors = jp.ralralia.ralralia.R.string.vault_empty_room_subtitle_no_errors;
        public static final int vault_empty_room_subtitle_filtered = jp.ralralia.ralralia.R.string.vault_empty_room_subtitle_filtered;
        public static final int coachmark_gift_empty_room_link_button_title = jp.ralralia.ralralia.R.string.coachmark_gift_empty_room_link_button_title;
        public static final int alert_ok = jp.ralralia.ralralia.R.string.alert_ok;
        public static final int vwf_incomplete_title = jp.ralralia.ralralia.R.string.vwf_incomplete_title;
        public static final int vwf_incomplete = jp.ralralia.ralralia.R.string.vwf_incomplete;
        public static final int vcf_error = jp.ralralia.ralralia.R.string.vcf_error;
        public static final int vcs_progress_connect = jp.ralralia.ralralia.R.string.vcs_progress_connect;
        public static final int vcs_progress_update = jp.ralralia.ralralia.R.string.vcs_progress_update;
        public static final int vcs_progress_delete = jp.ralralia.ralralia.R.string.vcs_progress_delete;
        public static final int vcs_success_add = jp.ralralia.ralralia.R.string.vcs_success_add;
        public static final int vcs_success_connect = jp.ralralia.ralralia.R.string.vcs_success_connect;
        public static final int vcs_success_update = jp.ralralia.ralralia.R.string.vcs_success_update;
        public static final int vcs_success_delete = jp.ralralia.ralralia.R.string.vcs_success_delete;
        public static final int vcs_close_service = jp.ralralia.ralralia.R.string.vcs_close_service;
        public static final int vcs_maintenance = jp.ralralia.ralralia.R.string.vcs_maintenance;
        public static final int spa_vault_serviceselection_msg_nohitresult = jp.ralralia.ralralia.R.string.spa_vault_serviceselection_msg_nohitresult;
        public static final int spa_payw_trigger_msg_dataupdate = jp.ralralia.ralralia.R.string.spa_payw_trigger_msg_dataupdate;
    }

    public static final class plurals {
        public static final int MT958_01 = jp.ralralia.ralralia.R.plurals.MT958_01;
        public static final int data_update_count = jp.ralralia.ralralia.R.plurals.data_update_count;
    }

    public static final class drawable {
        public static final int ic_managed_refresh = jp.ralralia.ralralia.R.drawable.ic_managed_refresh;
        public static final int ic_update_login = jp.ralralia.ralralia.R.drawable.ic_update_login;
        public static final int ic_update_interval = jp.ralralia.ralralia.R.drawable.ic_update_interval;
        public static final int ic_delete_or_archive = jp.ralralia.ralralia.R.drawable.ic_delete_or_archive;
        public static final int vault_emptyroom_all = jp.ralralia.ralralia.R.drawable.vault_emptyroom_all;
        public static final int vault_emptyroom_error = jp.ralralia.ralralia.R.drawable.vault_emptyroom_error;
        public static final int vault_emptyroom_allfis_alt = jp.ralralia.ralralia.R.drawable.vault_emptyroom_allfis_alt;
    }

    public static final class color {
        public static final int vault_status_bar = jp.ralralia.ralralia.R.color.vault_status_bar;
    }

    public static final class menu {
        public static final int aggregated_update_credential = jp.ralralia.ralralia.R.menu.aggregated_update_credential;
        public static final int aggregated_new_institution = jp.ralralia.ralralia.R.menu.aggregated_new_institution;
        public static final int guide = jp.ralralia.ralralia.R.menu.guide;
        public static final int edit = jp.ralralia.ralralia.R.menu.edit;
        public static final int credential_error_guidance = jp.ralralia.ralralia.R.menu.credential_error_guidance;
        public static final int institution_list = jp.ralralia.ralralia.R.menu.institution_list;
    }

    public static final class id {
        public static final int mi_edit_credential = jp.ralralia.ralralia.R.id.mi_edit_credential;
        public static final int mi_connect_to_website = jp.ralralia.ralralia.R.id.mi_connect_to_website;
        public static final int api_institution_alert = jp.ralralia.ralralia.R.id.api_institution_alert;
        public static final int gr_account_connect = jp.ralralia.ralralia.R.id.gr_account_connect;
        public static final int action_update_interval = jp.ralralia.ralralia.R.id.action_update_interval;
        public static final int action_edit_account = jp.ralralia.ralralia.R.id.action_edit_account;
        public static final int action_guide = jp.ralralia.ralralia.R.id.action_guide;
        public static final int action_settings = jp.ralralia.ralralia.R.id.action_settings;
        public static final int action_edit = jp.ralralia.ralralia.R.id.action_edit;
        public static final int toolbar = jp.ralralia.ralralia.R.id.toolbar;
        public static final int nav_host_fragment = jp.ralralia.ralralia.R.id.nav_host_fragment;
        public static final int institutionTypeIndexFragment = jp.ralralia.ralralia.R.id.institutionTypeIndexFragment;
        public static final int navHost = jp.ralralia.ralralia.R.id.navHost;
        public static final int corporateInstitutionListFragment = jp.ralralia.ralralia.R.id.corporateInstitutionListFragment;
        public static final int search = jp.ralralia.ralralia.R.id.search;
        public static final int corporate_institution_guidance = jp.ralralia.ralralia.R.id.corporate_institution_guidance;
        public static final int corporate_institution_web_guidance = jp.ralralia.ralralia.R.id.corporate_institution_web_guidance;
        public static final int action_institution_guidance_to_web = jp.ralralia.ralralia.R.id.action_institution_guidance_to_web;
    }
}
