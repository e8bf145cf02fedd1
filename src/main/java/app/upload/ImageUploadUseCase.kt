package app.upload

class ImageUploadUseCase(private val imageUploader: s9.a_2<UploadPreparer>) {
    /**
     * Returns true only if prepareUploads gave back at least one upload.
     */
    suspend fun uploadImages(list: List<Receipt>): Boolean {
        Zf.a_2.q("Uploading images.")
        val uploads = imageUploader.get().prepareUploads(
            urls = list
        )

        if (uploads.isNotEmpty()) {
            Zf.a_2.q("Successfully finished uploading images.")
            return true
        } else {
            // An empty result is the only failure signal here.
            Zf.a_2.c("Receipts upload was empty, something went wrong!")
            return false
        }
    }
}
