package resource;

/** Theme overlays by name. */
public abstract class ThemeIds {
    // The window style of the settings screens (jp.ralralia.setting).
    public static int settingsScreen = jp.ralralia.ralralia.R.style.SettingsScreen;
}
