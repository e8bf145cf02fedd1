package app.lifecycle;

import jp.ralralia.ralralia.R;

/** Ids of the views that the onboarding screens and their host bars look up. */
public final class DeleteGuestCommand {
    public static final int appBarId = R.id.app_bar;
    public static final int toolbarId = R.id.toolbar;
    public static final int titleId = R.id.toolbar_title;
}
