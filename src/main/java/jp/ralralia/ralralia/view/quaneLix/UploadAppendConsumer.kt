package jp.ralralia.ralralia.view.quaneLix

import dj.f_2
import entity.Upload
import transaction.Attachments
import transaction.UploadAttachment

internal class UploadAppendConsumer(
        private val attachments: Attachments,
        private val model: TransactionViewModel
) : f_2<Upload> {
    override fun accept(upload: Upload) {
        // Builds a new list from the captured attachments and sets it synchronously, so it must
        // run on the main thread.
        attachments.all().toMutableList().run {
            add(UploadAttachment(upload))
            model.attachments.value = attachments.set(this)
        }
    }
}
