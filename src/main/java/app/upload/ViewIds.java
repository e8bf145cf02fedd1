package app.upload;

import jp.ralralia.ralralia.R;

/** View and navigation ids of the receipt capture screens, by name. */
public abstract class ViewIds {
    public static int navHost = R.id.nav_host_fragment;
    public static int cropScreen = R.id.cropReceiptFragment;
    // From the permission screen back to the camera once every permission is granted.
    public static int afterPermissions = R.id.action_permissions_to_camera;
    // From the camera to the permission screen and to the crop screen; from the crop screen to the
    // list of captured receipts and back to the camera for another photo.
    public static int toPermissions = R.id.action_camera_to_permissions;
    public static int toCrop = R.id.action_camera_to_crop;
    public static int resultScreen = R.id.action_crop_to_result;
    public static int addMoreScreen = R.id.action_crop_to_camera;
    // Views of the receipt screens' layouts.
    public static int cameraPreview = R.id.camera_preview;
    public static int cropView = R.id.crop_view;
    public static int titleView = R.id.title_view;
    public static int bottomBar = R.id.bottom_bar;
    public static int recyclerView = R.id.recycler_view;
    public static int divider = R.id.divider;
    public static int icon = R.id.icon;
    public static int list = R.id.list;
    public static int pager = R.id.pager;
    public static int receiptImage = R.id.receipt_image;
    public static int container = R.id.container;
    public static int topGuideline = R.id.top_guideline;
    public static int bottomGuideline = R.id.bottom_guideline;
    public static int guideline = R.id.guideline;
    public static int guideline2 = R.id.guideline2;
    public static int barrier = R.id.barrier;
    // From the captured receipts back to the camera for another one.
    public static int toCamera = R.id.action_result_to_camera;
}
