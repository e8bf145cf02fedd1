package app.upload

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.account.store.ReceiptRepository
import app.prefs.LastSyncStore
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.network.HttpException
import coil3.request.CachePolicy
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import dagger.Lazy
import jp.ralralia.network.images.UploadImageCache
import jp.ralralia.sync.service.SyncUploadWorker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import timber.log.Timber

class UploadImageLoader(
    private val workManager: Lazy<WorkManager>,
    private val preferences: LastSyncStore,
    private val uploadQuery: Lazy<ReceiptRepository>,
    private val dispatcher: CoroutineDispatcher
) {

    /**
     * The flag is per process, so expired URLs from any loader reuse the sync scheduled for them.
     */
    companion object {
        // Shared by all loaders so that one sync is scheduled at a time; cleared once it finishes.
        private var syncScheduled = false
    }

    /**
     * Builds a request for the upload image [id]. If loading fails because the presigned URL
     * has expired, a sync is scheduled and the image is requested again with the new URL.
     */
    fun imageRequest(
        id: Long,
        isThumbnail: Boolean,
        context: Context,
        imageLoader: ImageLoader = SingletonImageLoader.get(context)
    ) = buildRequest(findUrl(id, isThumbnail), id, isThumbnail, context, imageLoader)

    /**
     * The keys depend only on id and isThumbnail, never on the URL, so a retry with a refreshed
     * URL keeps the same key.
     */
    private fun buildRequest(
        url: Any?,
        id: Long,
        isThumbnail: Boolean,
        context: Context,
        imageLoader: ImageLoader
    ): ImageRequest.Builder {
        return ImageRequest.Builder(context)
            .data(url)
            .diskCachePolicy(CachePolicy.ENABLED)
            .diskCacheKey(
                if (isThumbnail)
                    UploadImageCache.thumbnailCacheKey(id)
                else
                    UploadImageCache.imageCacheKey(id)
            )
            .listener(object : ImageRequest.Listener {
                override fun onStart(request: ImageRequest) = Unit
                override fun onCancel(request: ImageRequest) = Unit
                override fun onSuccess(request: ImageRequest, result: SuccessResult) = Unit
                override fun onError(request: ImageRequest, result: ErrorResult) {
                    // Only a request that is not a retry yet may be retried
                    if (request.extras[CoilFail.dbUpdateFlag] != true) {
                        // Loading failed, perhaps it's presigned URL expiration? Let's check this.
                        val e = result.throwable
                        // Only a 403 on a first attempt leads to a refetch; any other error, or a
                        // failure of the retry, is logged as final below.
                        if ((e as? HttpException)?.response?.code == 403) {
                            // A 403 most likely means that the presigned URL has expired
                            Timber.w(result.throwable, "Failed to display upload ID=[$id] due to URL expiration")
                            fetchNewUrl(request, id, isThumbnail, context, imageLoader)
                            // Returning here keeps a request that will be retried from being
                            // logged as a final failure.
                            return
                        }
                    }
                    Timber.e("Failed to display upload ID=[$id]: ${result.throwable}. This failure is final.")
                }
            })
    }

    /**
     * Null when no receipt is stored for id. The URL is read from the repository each time, so
     * after a sync it reflects whatever the sync stored.
     */
    private fun findUrl(id: Long, isThumbnail: Boolean) =
        uploadQuery.get().findReceiptNow(id)?.run {
            if (isThumbnail)
                presignedThumbnailUrlValue
            else
                presignedUrlValue
        }

    private fun fetchNewUrl(
        request: ImageRequest,
        id: Long,
        isThumbnail: Boolean,
        context: Context,
        imageLoader: ImageLoader
    ) {
        // Our URLs have expired. Wait for a sync and retry with the new URL
        CoroutineScope(dispatcher).launch {
            waitForSync(id, isThumbnail).take(1).collect { newUrl ->
                Timber.d("Got new URL for [$id]: [$newUrl]")
                val newRetryRequest = request.newBuilder(context).data(newUrl)
                // Mark it as a retry run, so that another failure is final.
                newRetryRequest.extras.set(CoilFail.dbUpdateFlag, true)
                imageLoader.enqueue(newRetryRequest.build())
            }
        }
    }

    /**
     * Only the first caller since the last finished sync clears the stored upload sync date and
     * enqueues the unique work with REPLACE; later callers just observe that work.
     */
    private fun waitForSync(id: Long, isThumbnail: Boolean) =
        workManager.get().run {
            if (syncScheduled.not()) {
                preferences.clearLastSyncUploadDate()
                enqueueUniqueWork(
                    "worker:sync_upload",
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequest.from(SyncUploadWorker::class.java)
                ).result.get()
                syncScheduled = true
            }
            // Work is observed by its unique name, and each upstream emission makes findUrl read
            // the repository again.
            getWorkInfosForUniqueWorkFlow("worker:sync_upload")
                .map { list -> list.lastOrNull { it.state.isFinished } }
                .filterNotNull()
                .flatMapLatest {
                    Timber.d("Looks like upload sync has finished, fetch new URL for ID=[$id]")
                    syncScheduled = false
                    flowOf(findUrl(id, isThumbnail))
                }
        }
}
