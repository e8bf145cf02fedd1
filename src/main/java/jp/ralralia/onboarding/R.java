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
    }

    public static final class style {
        public static final int ThemeOverlay_MoneytTree_DialogFragment_FullScreen = jp.ralralia.ralralia.R.style.ThemeOverlay_MoneytTree_DialogFragment_FullScreen;
    }

    public static final class id {
        public static final int toolbar = jp.ralralia.ralralia.R.id.toolbar;
        public static final int nav_host_fragment = jp.ralralia.ralralia.R.id.nav_host_fragment;
    }
}
