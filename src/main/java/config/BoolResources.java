package config;

import jp.ralralia.ralralia.R;

/** Boolean resources its importers read, by name. */
public abstract class BoolResources {
    // Whether the charts may stay open in portrait (ChartActivity closes itself otherwise).
    public static int portraitSupported = R.bool.portrait_supported;
}
