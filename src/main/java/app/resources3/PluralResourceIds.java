package app.resources3;

import jp.ralralia.ralralia.R;

/** Plurals of the lock screen. */
public final class PluralResourceIds {
    public static final int attemptsLeft = R.plurals.attempts_left;
}
