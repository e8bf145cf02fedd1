package app.upload;

import jp.ralralia.ralralia.R;

/** Layout ids of the receipt capture screens, by name. */
public abstract class LayoutIds {
    public static int receiptActivity = R.layout.receipt_activity;
    // The add-receipt sheet (AddReceiptButtonSheetDialog).
    public static int addReceiptSheet = R.layout.cloud_safe_action_add_receipt;
}
