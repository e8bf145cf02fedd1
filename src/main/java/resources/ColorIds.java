package resources;

import jp.ralralia.ralralia.R;

/** Colours of the legacy list screens. */
public final class ColorIds {
    public static final int emptyText = R.color.empty_text;
}
