/*
 * Compresses the images, uploads each file in order, and deletes the local files. It then returns
 * account ids from successful uploads only; failed uploads are dropped, so the list can be shorter
 * than the input.
 */
package app.upload

import android.net.Uri
import app.budget2.UploadRepository
import app.budget2.UploadResult
import app.files.FileDeleter

class UploadPreparer(
    private val uploadsRepository: UploadRepository,
    private val jpegEncoder: dagger.Lazy<ImageCompressor>
) {
    suspend fun prepareUploads(inputs: List<Uri>): List<Long> {
        val compressed = jpegEncoder.get().compressImages(inputs)
        val uploaded = compressed.map { uploadsRepository.uploadFile2(it) }

        compressed.forEach {
            FileDeleter.delete(it)
        }

        return uploaded
            .filterIsInstance<UploadResult.Success>()
            .map { it.account.id }
    }
}
