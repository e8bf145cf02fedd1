package app.resources3;

import jp.ralralia.ralralia.R;

/** Colours of the sign-up screen. */
public final class ColorIds {
    public static final int termsLink = R.color.terms_link;

    // The status bar of the settings screens (jp.ralralia.setting).
    public static int statusBar = jp.ralralia.ralralia.R.color.settings_status_bar;

    // The subscriptions list's dates, accounts and icons (donutchart.SubscriptionsSection).
    public static int secondaryText = jp.ralralia.ralralia.R.color.subscriptions_secondary_text;
    public static int iconTint = jp.ralralia.ralralia.R.color.subscriptions_icon_tint;

    // The transaction screen's header (TransactionActivity).
    public static int app_background = jp.ralralia.ralralia.R.color.app_background;
}
