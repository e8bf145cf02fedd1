package app.lifecycle;

import jp.ralralia.ralralia.R;

/** Navigation graphs: auth is the onboarding's (welcome, log in, sign up). */
public final class NavGraphs {
    public static final int auth = R.xml.auth;
}
