/*
 * Background work that reads image URIs from its input data and uploads them through
 * ImageUploadUseCase on the given dispatcher. The work result mirrors the boolean returned by
 * uploadImages.
 */
package jp.ralralia.receipt

import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.upload.ImageUploadUseCase

class UploadImageWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val uploadImageCommand: ImageUploadUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = withContext(dispatcher) {
        try {
            val uris = inputData.run {
                // A missing key_uri array throws here and is caught below, so the work ends as
                // failure instead of retrying.
                val uriStrings = getStringArray("key_uri") ?: throw IllegalArgumentException(
                    "KEY_URI was not set as inputData."
                )
                uriStrings.map { Uri.parse(it) }.toList()
            }
            if (uploadImageCommand.uploadImages(uris)) {
                Result.success()
            } else {
                Result.failure()
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed uploading images.")
            Result.failure()
        }
    }

    companion object
}
