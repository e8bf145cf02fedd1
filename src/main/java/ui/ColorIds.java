package ui;

import jp.ralralia.ralralia.R;

/** Colours of the account screens, by name. */
public abstract class ColorIds {
    public static int statusBar = R.color.summary_status_bar;
}
