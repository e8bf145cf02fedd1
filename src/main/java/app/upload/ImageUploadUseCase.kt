/*
 * Asks the lazily obtained UploadPreparer to prepare uploads for the given image URIs and returns
 * true only when it gives back a non-empty collection, logging either outcome.
 */
package app.upload

import android.net.Uri
import timber.log.Timber

class ImageUploadUseCase(private val imageUploader: dagger.Lazy<UploadPreparer>) {
    suspend fun uploadImages(list: List<Uri>): Boolean {
        Timber.v("Uploading images.")
        val uploads = imageUploader.get().prepareUploads(
            inputs = list
        )

        if (uploads.isNotEmpty()) {
            Timber.v("Successfully finished uploading images.")
            return true
        } else {
            Timber.e("Receipts upload was empty, something went wrong!")
            return false
        }
    }
}
