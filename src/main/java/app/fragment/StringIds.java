package app.fragment;

/**
 * Public and non-final, so any code can reassign these IDs at runtime.
 */
public abstract class StringIds {
    public static int stringFirst=2131689474;

    public static int stringSecond=2131689475;

    public static int stringThird=2131689476;

    public static int stringFourth=2131689487;

    // The title of the passcode lock timeout screen (jp.ralralia.setting.MTChangePasscodeTimeoutActivity).
    public static int passcodeTimeoutTitle = jp.ralralia.ralralia.R.string.settings_subject_pin_lock_timeout;

    // The category updates' toolbar menus, one a selection mode (CategoryUpdatesFragment).
    public static int individualMenu = jp.ralralia.ralralia.R.menu.category_updates_individual;
    public static int multipleMenu = jp.ralralia.ralralia.R.menu.category_updates_multiple;
    public static int selectedAllMenu = jp.ralralia.ralralia.R.menu.category_updates_selected_all;
}
