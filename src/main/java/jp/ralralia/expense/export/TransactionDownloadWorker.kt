/*
 * Downloads exported transactions, for one account or for all accounts, and writes them to a cache
 * file. doWork reads the account id, file name and extension from the input data and asks the API
 * for an export. It then downloads from the returned URL and saves the bytes through the cache
 * source. The cached file's path is returned as output data; a missing name or extension, or a
 * null URL, gives a failure result.
 */
package jp.ralralia.expense.export

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.cache.CacheFileSource
import dagger.Lazy
import java.io.File
import java.io.FileNotFoundException
import java.net.URL
import jp.ralralia.network.client.RalraliaApi
import kotlin.math.min
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.withContext
import timber.log.Timber

class TransactionDownloadWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val ralraliaApi: Lazy<RalraliaApi>,
    protected val fileCache: Lazy<CacheFileSource>,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : CoroutineWorker(appContext, workerParams) {

    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun doWork(): Result = withContext(dispatcher) {
        // A missing account id defaults to 0, which selects the all-transactions export instead of
        // a single account.
        val accountId = inputData.getLong("worker:export_transactions:account_id", 0)
        val fileName = inputData.getString("worker:export_transactions:file_name")
            ?: return@withContext Result.failure()
        val fileExtension = inputData.getString("worker:export_transactions:file_extension")
            ?: return@withContext Result.failure()

        val responseFlow = ralraliaApi.get().client
            .run { if (accountId == 0L) downloadAllTransactionsAsync(fileExtension) else downloadAccountTransactionsAsync(accountId, fileExtension) }
            .asFlow()

        // transformLatest drops work on an earlier response if a newer one arrives, and first()
        // finishes doWork with the first result emitted.
        responseFlow.transformLatest {
            val url = it.url?.let { url -> URL(url) }
            if (url == null) {
                Timber.e("Null url returned")
                emitAll(flowOf(Result.failure()))
            } else {
                emitAll(url.createDownloadFlow(fileName, fileExtension).map {
                    Result.success(
                        workDataOf("worker:export_transactions:file_content" to it.path)
                    )
                })
            }
        }.first()
    }

    /**
     * Only a FileNotFoundException causes a retry, and each retry reads the whole URL again. With
     * attempts 0 to 39 allowed, there are at most 41 reads; any other error, or a failure after
     * that, leaves first() with an exception.
     */
    private fun URL.createDownloadFlow(fileName: String, fileExtension: String): Flow<File> =
        flowOf(this)
            .map { readBytes() }
            .retryWhen { cause, attempt ->
                when {
                    cause is FileNotFoundException && attempt < MAX_RETRY_TIME -> {
                        // The wait grows by one second per attempt, capped at 30 seconds: attempt
                        // 0 waits 0 ms, attempt 3 waits 3000 ms, attempt 35 waits 30000 ms.
                        val delayInMillis = min(MAX_RETRY_INTERVAL, attempt * INITIAL_RETRY_INTERVAL)
                        delay(delayInMillis)
                        true
                    }
                    else -> false
                }
            }
            .map { fileCache.get().writeCacheFile(it, fileName, fileExtension, "transactions") }

    companion object {
        private const val INITIAL_RETRY_INTERVAL = 1000L
        private const val MAX_RETRY_INTERVAL = 30000L
        private const val MAX_RETRY_TIME = 40L
    }
}
