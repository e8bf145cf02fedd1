package app.lifecycle;

import jp.ralralia.ralralia.R;

/** Destinations of the auth graph that deep links open. */
public final class Destinations {
    public static final int login = R.id.login;
    public static final int signup = R.id.signup;
}
