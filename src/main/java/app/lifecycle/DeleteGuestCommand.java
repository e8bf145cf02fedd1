package app.lifecycle;

import jp.ralralia.ralralia.R;

/** Ids of the views that the onboarding screens and their host bars look up. */
public final class DeleteGuestCommand {
    public static final int appBarId = R.id.app_bar;
    public static final int toolbarId = R.id.toolbar;
    public static final int titleId = R.id.toolbar_title;
    public static final int divider = R.id.divider;
    public static final int startGuideline = R.id.start_guideline;
    public static final int endGuideline = R.id.end_guideline;
    public static final int categoryIcon = R.id.category_icon;
    public static final int clearIcon = R.id.clear_icon;
    public static final int titleText = R.id.title_text;
    public static final int inputLayout = R.id.input_layout;
    public static final int nameInputLayout = R.id.name_input_layout;
    public static final int actionButton = R.id.action_button;
    public static final int iconView = R.id.icon_view;
}
