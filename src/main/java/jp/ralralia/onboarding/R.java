package jp.ralralia.onboarding;

/** The resources of the onboarding screens, under the app's generated R. */
public final class R {
    public static final class layout {
        public static final int activity_onboarding = jp.ralralia.ralralia.R.layout.activity_onboarding;
    }

    public static final class id {
        public static final int toolbar = jp.ralralia.ralralia.R.id.toolbar;
        public static final int nav_host_fragment = jp.ralralia.ralralia.R.id.nav_host_fragment;
    }
}
