package app.resources;

import jp.ralralia.ralralia.R;

/** Colours of the claim picker's submit button text, by name. */
public abstract class ColorIds {
    public static int enabledText = R.color.default_tint;
    public static int disabledText = R.color.disabled_tint;
}
