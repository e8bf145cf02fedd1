package res;

/** View ids its importers read, by name. */
public abstract class ViewIds {
    // Where the notification screens put their fragments.
    public static int fragmentContainer = jp.ralralia.ralralia.R.id.fragment_container;
}
