package jp.ralralia.onboarding;

/** The resources of the onboarding screens, under the app's generated R. */
public final class R {
    public static final class layout {
        public static final int activity_onboarding = jp.ralralia.ralralia.R.layout.activity_onboarding;
        public static final int passcode_dialog = jp.ralralia.ralralia.R.layout.passcode_dialog;
    }

    public static final class string {
        public static final int biometric_unlock_dialog_title = jp.ralralia.ralralia.R.string.biometric_unlock_dialog_title;
        public static final int biometric_unlock_dialog_positive = jp.ralralia.ralralia.R.string.biometric_unlock_dialog_positive;
        public static final int biometric_unlock_dialog_negative = jp.ralralia.ralralia.R.string.biometric_unlock_dialog_negative;
        public static final int notifications_permission_description = jp.ralralia.ralralia.R.string.notifications_permission_description;
        public static final int notifications_permission_settings_description = jp.ralralia.ralralia.R.string.notifications_permission_settings_description;
        public static final int notifications_description_1 = jp.ralralia.ralralia.R.string.notifications_description_1;
        public static final int notifications_description_2 = jp.ralralia.ralralia.R.string.notifications_description_2;
        public static final int notifications_description_3 = jp.ralralia.ralralia.R.string.notifications_description_3;
        public static final int notifications_enable_button = jp.ralralia.ralralia.R.string.notifications_enable_button;
        public static final int notifications_possible_button = jp.ralralia.ralralia.R.string.notifications_possible_button;
        public static final int onboarding_affiliation_skip = jp.ralralia.ralralia.R.string.onboarding_affiliation_skip;
    }

    public static final class drawable {
        public static final int ic_notifications_description_1 = jp.ralralia.ralralia.R.drawable.ic_notifications_description_1;
        public static final int ic_notifications_description_2 = jp.ralralia.ralralia.R.drawable.ic_notifications_description_2;
        public static final int ic_notifications_description_3 = jp.ralralia.ralralia.R.drawable.ic_notifications_description_3;
    }

    public static final class style {
        public static final int ThemeOverlay_MoneytTree_DialogFragment_FullScreen = jp.ralralia.ralralia.R.style.ThemeOverlay_MoneytTree_DialogFragment_FullScreen;
    }

    public static final class id {
        public static final int toolbar = jp.ralralia.ralralia.R.id.toolbar;
        public static final int nav_host_fragment = jp.ralralia.ralralia.R.id.nav_host_fragment;
        public static final int menu_onboarding_notifications = jp.ralralia.ralralia.R.id.menu_onboarding_notifications;
        public static final int accountOptions = jp.ralralia.ralralia.R.id.accountOptions;
    }
}
