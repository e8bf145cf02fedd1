package jp.ralralia.ralralia.view.quaneLix

import transaction.Attachment
import transaction.UploadAttachment

internal class UploadIdPredicate(
        private val uploadId: Long
) : (Attachment) -> Boolean {
    /**
     * Only upload attachments can match. URI attachments always give false.
     */
    override fun invoke(it: Attachment): Boolean {
        return (it as? UploadAttachment)?.upload?.id == uploadId
    }
}
