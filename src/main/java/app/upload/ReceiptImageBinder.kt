package app.upload

import jp.ralralia.receipt.ReceiptImageView

object ReceiptImageBinder {

    /**
     * Shows the upload image for [id] unless it is null or zero.
     */
    @JvmStatic
    fun showReceiptImage(view: ReceiptImageView, id: Long?) {
        // Zero counts as no id, so the view is left untouched.
        if (id != null && id != 0L) {
            view.loadAsUploadImage(id, force = false)
        }
    }
}
