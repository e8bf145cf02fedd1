/*
 * Renames layout resource ids so the receipt screens and bindings can look them up under several
 * names; aliases hold the same int, so they are interchangeable.
 */
package app.upload;

import jp.ralralia.ralralia.R;

/** Layout ids of the receipt capture screens, by name. */
public abstract class LayoutIds {
    /**
     * receipt_activity appears under this one name only.
     */
    public static int receiptActivity = R.layout.receipt_activity;
    // The add-receipt sheet (AddReceiptButtonSheetDialog).
    public static int addReceiptSheet = R.layout.cloud_safe_action_add_receipt;
    /**
     * The upper-case names mirror the layout file names one to one; addReceiptSheet above holds
     * the same id as CLOUD_SAFE_ACTION_ADD_RECEIPT.
     */
    public static int CAMERA = R.layout.camera;
    public static int CLOUD_SAFE_ACTION_ADD_RECEIPT = R.layout.cloud_safe_action_add_receipt;
    /**
     * This layout and CLOUD_SAFE_CAROUSEL_CELL have no lower-case alias.
     */
    public static int CLOUD_SAFE_ACTION_UNMATCH = R.layout.cloud_safe_action_unmatch;
    public static int CLOUD_SAFE_CAROUSEL = R.layout.cloud_safe_carousel;
    public static int CLOUD_SAFE_CAROUSEL_CELL = R.layout.cloud_safe_carousel_cell;
    public static int CLOUD_SAFE_COLLECTION = R.layout.cloud_safe_collection;
    public static int CLOUD_SAFE_DETAIL = R.layout.cloud_safe_detail;
    public static int CLOUD_SAFE_FRAME = R.layout.cloud_safe_frame;
    public static int CLOUD_SAFE_HEADER_VIEW = R.layout.cloud_safe_header_view;
    public static int CLOUD_SAFE_IMAGE = R.layout.cloud_safe_image;
    public static int CONFIRM_RECEIPT = R.layout.confirm_receipt;
    public static int CROP_RECEIPT = R.layout.crop_receipt;
    public static int ROW_CONFIRM_RECEIPT = R.layout.row_confirm_receipt;
    // The same layouts under the names their bindings and screens use.
    public static int cameraPreview = R.layout.camera;
    /**
     * Some layouts carry two lower-case aliases: row_confirm_receipt is both cardAction and
     * card_action. crop_receipt is both cropActions and cropReceipt. cloud_safe_header_view is
     * both zensaRenHeaderView and cloud_safe_header_view.
     */
    public static int cardAction = R.layout.row_confirm_receipt;
    public static int cropActions = R.layout.crop_receipt;
    public static int cropReceipt = R.layout.crop_receipt;
    /**
     * empty_state names the collection layout, and home_pager names the frame layout.
     */
    public static int empty_state = R.layout.cloud_safe_collection;
    public static int home_pager = R.layout.cloud_safe_frame;
    public static int listActions = R.layout.confirm_receipt;
    public static int listScreen = R.layout.cloud_safe_carousel;
    public static int receipt_page = R.layout.cloud_safe_detail;
    public static int squareImage = R.layout.cloud_safe_image;
    public static int zensaRenHeaderView = R.layout.cloud_safe_header_view;
    public static int cloud_safe_header_view = R.layout.cloud_safe_header_view;
    public static int card_action = R.layout.row_confirm_receipt;
}
