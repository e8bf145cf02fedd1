package app.config2;

import jp.ralralia.ralralia.R;

/** Resources of the app's configuration: the address of the terms and privacy page. */
public final class StyleIds {
    public static final int baseUrl = R.string.terms_base_url;
}
