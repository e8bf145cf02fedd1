package res;

/** View ids its importers read, by name. */
public abstract class ViewIds {
    // The save item of a manual account's balances.
    public static int SAVE_ACTION = jp.ralralia.ralralia.R.id.save_action;
    // Where the notification screens put their fragments.
    public static int fragmentContainer = jp.ralralia.ralralia.R.id.fragment_container;
}
