package app.account

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.CacheFileProvider
import dagger.Lazy
import java.time.LocalDate
import jp.ralralia.network.client.model.CreateClaimRequest
import jp.ralralia.network.client.model.CreateClaimRequestBody
import jp.ralralia.network.client.model.TransactionRequest
import jp.ralralia.network.client.model.TransactionUpdateRequestWrapper
import jp.ralralia.vault.signedInApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Exporting a claim as CSV: the file holds the claim's transactions from the server replacement and lands in the cache.
@RunWith(RobolectricTestRunner::class)
class ClaimExporterTest {

    @Test
    fun exportsTheClaimsTransactionsAsCsvIntoTheCache() {
        val api = signedInApi()
        val category = api.client.getCategories().blockingFirst().categories.first()
        val transaction = api.client.newTransaction(
            TransactionUpdateRequestWrapper(TransactionRequest(-1200.0, LocalDate.of(2026, 11, 3), category.id, "Taxi to client", 1, 0)),
        ).blockingFirst().transaction
        val claim = api.client.createClaim(
            CreateClaimRequest(CreateClaimRequestBody(LocalDate.of(2026, 11, 30), "November trip", listOf(transaction.id))),
        ).blockingFirst().claim
        val app = ApplicationProvider.getApplicationContext<Application>()
        val exporter = ClaimExporter(api, Lazy { CacheFileProvider(app) }, Lazy { error("not read by exports") })

        val file = exporter.exportFile(ClaimExporter.Request(claim.id, "November trip", ExportFormat.Csv)).blockingFirst()

        assertEquals("November trip.csv", file.name)
        assertTrue(file.readText().contains("\"Taxi to client\""))
    }
}
