package app.transaction

/** The attachments of the transaction being edited: uploaded images and newly picked ones. */
data class AttachmentList(val items: List<ViewItem>) {
    fun withItems(items: List<ViewItem>) = copy(items = items)
}
