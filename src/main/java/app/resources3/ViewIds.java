package app.resources3;

/** The ids of the work-expenses tab's menu items. */
public final class ViewIds {
    public static int action_add_service = jp.ralralia.ralralia.R.id.action_add_service;
    public static int action_cloud_safe = jp.ralralia.ralralia.R.id.action_cloud_safe;
    public static int action_vault = jp.ralralia.ralralia.R.id.action_vault;
    public static int action_help = jp.ralralia.ralralia.R.id.action_help;
}
