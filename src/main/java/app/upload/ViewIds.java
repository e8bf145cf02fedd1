package app.upload;

import jp.ralralia.ralralia.R;

/** View and navigation ids of the receipt capture screens, by name. */
public abstract class ViewIds {
    public static int navHost = R.id.nav_host_fragment;
    public static int cropScreen = R.id.cropReceiptFragment;
    // From the permission screen back to the camera once every permission is granted.
    public static int afterPermissions = R.id.action_permissions_to_camera;
}
