package app.upload;

import jp.ralralia.ralralia.R;

/** View and navigation ids of the receipt capture screens, by name. */
public abstract class ViewIds {
    public static int navHost = R.id.nav_host_fragment;
    public static int cropScreen = R.id.cropReceiptFragment;
}
