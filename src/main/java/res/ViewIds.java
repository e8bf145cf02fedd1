package res;

/** View ids its importers read, by name. */
public abstract class ViewIds {
    // The save item of a manual account's balances.
    public static int SAVE_ACTION = jp.ralralia.ralralia.R.id.save_action;
    // Where the notification screens put their fragments.
    public static int fragmentContainer = jp.ralralia.ralralia.R.id.fragment_container;
    // The notification settings layout's toolbar and list (RecyclerCoordinatorBindingImpl).
    public static int toolbar = jp.ralralia.ralralia.R.id.toolbar;
    public static int list = jp.ralralia.ralralia.R.id.list;
    // The search item of the cash-tracking list's menu.
    public static int search = jp.ralralia.ralralia.R.id.action_search;
}
