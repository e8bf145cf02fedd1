/*
 * Builds a claim end to end. It creates two transactions and a claim through a signed-in API, then
 * copies them into a realm with a guest profile. ExportClaimViewModel and ClaimExporter then run
 * against that realm. The test waits on the main looper for each result.
 */
package app.account

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.account.store.GuestQueries
import app.account.store.SortedEntryQueries
import app.account2.AccountEntity
import app.account2.ClaimEntity
import app.account2.GuestProfile
import app.account2.TransactionEntity
import app.di.CacheFileProvider
import dagger.Lazy
import java.time.LocalDate
import jp.ralralia.network.client.model.CreateClaimRequest
import jp.ralralia.network.client.model.CreateClaimRequestBody
import jp.ralralia.network.client.model.TransactionRequest
import jp.ralralia.network.client.model.TransactionUpdateRequestWrapper
import jp.ralralia.vault.realmWith
import jp.ralralia.vault.signedInApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Exporting a stored claim: the page shows its count and its base-currency total, and the export
// offers a file made by the server replacement from the claim's transactions.
@RunWith(RobolectricTestRunner::class)
class ExportClaimViewModelTest {

    @Test
    fun showsTheStoredClaimAndExportsItAsExcel() {
        val api = signedInApi()
        val guest = api.client.getCurrentGuest().blockingFirst().guest
        val category = api.client.getCategories().blockingFirst().categories.first()
        // Both transactions are -1200.0 on the same date and category and differ only in their
        // text.
        val stored = listOf("Taxi to client", "Hotel abroad").map {
            api.client.newTransaction(
                TransactionUpdateRequestWrapper(TransactionRequest(-1200.0, LocalDate.of(2026, 11, 3), category.id, it, 1, 0)),
            ).blockingFirst().transaction
        }
        val claim = api.client.createClaim(
            CreateClaimRequest(CreateClaimRequestBody(LocalDate.of(2026, 11, 30), "November trip", stored.map { it.id })),
        ).blockingFirst().claim
        val profile = GuestProfile().apply { updateFromGuest(guest) }
        // The first transaction gets the guest's base currency and the second USD. The total
        // asserted below equals one transaction, so only the base-currency one counts towards it.
        val currencies = listOf(profile.getBaseCurrencyText(), "USD")
        val realm = realmWith(profile, ClaimEntity().apply {
            fillFromClaim(claim)
            stored.zip(currencies).forEach { (transaction, currency) ->
                transactions.add(TransactionEntity().apply {
                    updateFrom(transaction)
                    // Each account takes its transaction's id, so every transaction has its own
                    // account and currency.
                    setAccount(AccountEntity().apply { setId(transaction.id); setCurrency(currency) })
                })
            }
        })
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The dagger.Lazy wrappers defer building the cache provider and guest queries until the
        // exporter first asks for them.
        val exporter = ClaimExporter(api, Lazy { CacheFileProvider(app) }, Lazy { GuestQueries(realm) })
        val viewModel = ExportClaimViewModel(SortedEntryQueries(realm), GuestQueries(realm), exporter, claim.id)
        // Runs the pending main-looper tasks, then sleeps 10 ms so work on other threads can post
        // its result.
        val idle = { shadowOf(Looper.getMainLooper()).idle().also { Thread.sleep(10) } }

        // Polls up to 500 times, at least five seconds in sleeps, and stops once a status is set.
        // If none arrives, the cast below throws.
        repeat(500) { if (viewModel.status.value == null) idle() }
        val shown = viewModel.status.value as ExportViewState.ExportViewQueryResultData
        assertEquals(2, shown.count)
        // A delta of 0.0 demands an exact match: two entries, yet the total of only one.
        assertEquals(-1200.0, shown.total, 0.0)

        viewModel.requestExport(RequestExportConfig(ExportFormat.Excel, "November trip"))
        repeat(500) { if (viewModel.exportResult.value == null) idle() }
        val file = (viewModel.exportResult.value as ExportResult.ReadyResult).file
        // The file name is the title passed in the config plus the .xlsx extension of the Excel
        // format.
        assertEquals("November trip.xlsx", file.name)
        assertTrue(file.length() > 0)
        realm.runInTransaction { it.deleteAll() } // the realm outlives this test
    }
}
