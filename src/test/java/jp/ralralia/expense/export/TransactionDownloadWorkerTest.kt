/*
 * Runs TransactionDownloadWorker's doWork directly. A WorkerFactory builds the worker, so the test
 * supplies the API, a CacheFileProvider and Dispatchers.IO. The first test creates a transaction
 * through the signed-in API and exports its account; the output data names the written file, which
 * must be transactions/<name>.<extension> under the cache directory and must contain the
 * transaction's description. The second test leaves out the file name and expects failure.
 */
package jp.ralralia.expense.export

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import app.di.CacheFileProvider
import dagger.Lazy
import java.io.File
import java.time.LocalDate
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.TransactionRequest
import jp.ralralia.network.client.model.TransactionUpdateRequestWrapper
import jp.ralralia.vault.signedInApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StubServer

// The export worker as a worker factory builds it, against the stand-in server's stored rows.
@RunWith(RobolectricTestRunner::class)
class TransactionDownloadWorkerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = StubServer.stop()

    /**
     * Each pair becomes an input data entry, and runBlocking waits for doWork to finish.
     */
    private fun run(api: RalraliaApi, vararg input: Pair<String, Any?>): ListenableWorker.Result = runBlocking {
        TestListenableWorkerBuilder<TransactionDownloadWorker>(app)
            .setInputData(workDataOf(*input))
            .setWorkerFactory(object : WorkerFactory() {
                // The Lazy wrappers give the worker the test's API and a CacheFileProvider over
                // the application.
                override fun createWorker(context: Context, name: String, params: WorkerParameters) =
                    TransactionDownloadWorker(context, params, Lazy { api }, Lazy { CacheFileProvider(app) }, Dispatchers.IO)
            })
            .build()
            .doWork()
    }

    @Test
    fun anAccountsExportIsSavedToTheCacheFromItsStoredTransactions() {
        val api = signedInApi()
        // Any of the guest's categories will do, so the first is taken.
        val category = api.client.getCategories().blockingFirst().categories.first()
        // A new transaction is kept in the guest's cash wallet.
        val stored = api.client.newTransaction(
            TransactionUpdateRequestWrapper(TransactionRequest(-1200.0, LocalDate.of(2026, 12, 1), category.id, "Lunch", 0, 0)),
        ).blockingFirst().transaction
        // The account id comes from the stored transaction, so the export covers the account the
        // transaction went into.
        val result = run(
            api,
            "worker:export_transactions:account_id" to stored.accountId,
            "worker:export_transactions:file_name" to "Wallet",
            "worker:export_transactions:file_extension" to "csv",
        )
        // The output value is read as a path and compared with the expected file in the cache
        // directory.
        val file = File(result.outputData.getString("worker:export_transactions:file_content")!!)
        assertEquals(File(app.cacheDir, "transactions/Wallet.csv"), file)
        assertTrue(file.readText().contains("Lunch"))
    }

    @Test
    fun withoutAFileNameTheWorkFails() {
        // Only the extension is given, with no account id or file name.
        val result = run(signedInApi(), "worker:export_transactions:file_extension" to "csv")
        // Result.failure() carries empty output data, so equality also requires the worker to
        // return no output.
        assertEquals(ListenableWorker.Result.failure(), result)
    }
}
