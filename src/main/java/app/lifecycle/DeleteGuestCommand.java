/*
 * Gives view ids of the app's generated R the names this package's importers use; the fields are
 * static but not final, so each read fetches the current value, not a compiled-in constant.
 */
package app.lifecycle;

import jp.ralralia.ralralia.R;

/** View ids of the app bar and of the login form, by name. */
public abstract class DeleteGuestCommand {
    public static int appBarId = R.id.app_bar;
    public static int toolbarId = R.id.toolbar;
    /**
     * titleId is the toolbar's title view, toolbar_title, which is a different view from
     * titleText's title_text.
     */
    public static int titleId = R.id.toolbar_title;
    public static int actionButton = R.id.action_button;
    public static int categoryIcon = R.id.category_icon;
    public static int clearIcon = R.id.clear_icon;
    public static int divider = R.id.divider;
    public static int endGuideline = R.id.end_guideline;
    public static int iconView = R.id.icon_view;
    public static int inputLayout = R.id.input_layout;
    public static int nameInputLayout = R.id.name_input_layout;
    public static int startGuideline = R.id.start_guideline;
    public static int titleText = R.id.title_text;
}
