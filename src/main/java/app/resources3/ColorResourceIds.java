package app.resources3;

import jp.ralralia.ralralia.R;

/** Colours of the lock screen. */
public final class ColorResourceIds {
    public static final int passcodeBackground = R.color.passcode_background;
}
