package res;

/** Layout ids its importers read, by name. */
public abstract class LayoutIds {
    // The notification settings list (jp.ralralia.ralralia.view.notification.MTNotificationSettingsActivity).
    public static int recyclerToolbar = jp.ralralia.ralralia.R.layout.activity_notification_settings;
}
