package app.resources;

/** The resources its importers read, under the app's generated R. */
public final class R {
    public static final class string {
        public static final int unclaimed_expenses_title = jp.ralralia.ralralia.R.string.unclaimed_expenses_title;
        public static final int auto_match_settings_button = jp.ralralia.ralralia.R.string.auto_match_settings_button;
        public static final int auto_match_upgrade_button = jp.ralralia.ralralia.R.string.auto_match_upgrade_button;
        public static final int daily_updates_title = jp.ralralia.ralralia.R.string.daily_updates_title;
        public static final int daily_updates_message = jp.ralralia.ralralia.R.string.daily_updates_message;
        public static final int learn_more = jp.ralralia.ralralia.R.string.learn_more;
        public static final int upgrade = jp.ralralia.ralralia.R.string.upgrade;
        public static final int close = jp.ralralia.ralralia.R.string.close;
        public static final int ok = jp.ralralia.ralralia.R.string.ok;
        public static final int cancel = jp.ralralia.ralralia.R.string.cancel;
        public static final int alert_title = jp.ralralia.ralralia.R.string.alert_title;
        public static final int error_title = jp.ralralia.ralralia.R.string.error_title;
        public static final int error_message = jp.ralralia.ralralia.R.string.error_message;
        public static final int message_dialog_title = jp.ralralia.ralralia.R.string.message_dialog_title;
        public static final int message_dialog_message = jp.ralralia.ralralia.R.string.message_dialog_message;
        public static final int notice_title = jp.ralralia.ralralia.R.string.notice_title;
        public static final int notice_message = jp.ralralia.ralralia.R.string.notice_message;
        public static final int credential_next_refresh = jp.ralralia.ralralia.R.string.credential_next_refresh;
        public static final int credential_refresh_available = jp.ralralia.ralralia.R.string.credential_refresh_available;
        public static final int xml_localized_category_filename = jp.ralralia.ralralia.R.string.xml_localized_category_filename;
        public static final int xml_localized_institution_filename = jp.ralralia.ralralia.R.string.xml_localized_institution_filename;
        public static final int loading_message = jp.ralralia.ralralia.R.string.loading_message;
        public static final int error_button = jp.ralralia.ralralia.R.string.error_button;
        public static final int configuration_complete_message = jp.ralralia.ralralia.R.string.configuration_complete_message;
        public static final int configuration_failure_message = jp.ralralia.ralralia.R.string.configuration_failure_message;
        public static final int delete = jp.ralralia.ralralia.R.string.delete;
        public static final int edit = jp.ralralia.ralralia.R.string.edit;
        public static final int network_error_message = jp.ralralia.ralralia.R.string.network_error_message;
        public static final int budget_delete = jp.ralralia.ralralia.R.string.budget_delete;
        public static final int budget_delete_title = jp.ralralia.ralralia.R.string.budget_delete_title;
        public static final int budget_delete_message = jp.ralralia.ralralia.R.string.budget_delete_message;
        public static final int budget_amount_error_message = jp.ralralia.ralralia.R.string.budget_amount_error_message;
        public static final int budget_unsaved_changes_title = jp.ralralia.ralralia.R.string.budget_unsaved_changes_title;
        public static final int budget_unsaved_changes_discard = jp.ralralia.ralralia.R.string.budget_unsaved_changes_discard;
        public static final int budget_unsaved_changes_keep_editing = jp.ralralia.ralralia.R.string.budget_unsaved_changes_keep_editing;
        public static final int budget_details_title = jp.ralralia.ralralia.R.string.budget_details_title;
        public static final int budget_details_notify_title = jp.ralralia.ralralia.R.string.budget_details_notify_title;
        public static final int budget_average_spending = jp.ralralia.ralralia.R.string.budget_average_spending;
        public static final int budget_last_month_spending = jp.ralralia.ralralia.R.string.budget_last_month_spending;
    }

    public static final class color {
        public static final int primaryColor = jp.ralralia.ralralia.R.color.currency_text;
        public static final int default_tint = jp.ralralia.ralralia.R.color.default_tint;
        public static final int disabled_tint = jp.ralralia.ralralia.R.color.disabled_tint;
    }
}
