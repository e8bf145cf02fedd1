/*
 * Builds one-time WorkManager requests for a worker class. Each request carries the "refresh" tag,
 * so they can be found or cancelled together, and input data is attached only when it is given.
 */
package app.sync

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.ListenableWorker

internal object RefreshWorkRequestFactory {

    internal fun createRequest(
        workerClass: Class<out ListenableWorker>,
        inputData: Data? = null
    ): OneTimeWorkRequest {
        val builder = OneTimeWorkRequest.Builder(workerClass)
            .addTag("refresh")

        if (inputData != null) {
            builder.setInputData(inputData)
        }

        return builder.build()
    }
}
