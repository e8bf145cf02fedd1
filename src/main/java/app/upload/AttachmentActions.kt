package app.upload

/** The buttons of a receipt's detail page (ReceiptPageBinding). */
interface AttachmentActions {
    fun exportImage()

    fun showDeleteConfirmDialog()

    fun finishWithResult()

    fun finishAfterResult()
}
