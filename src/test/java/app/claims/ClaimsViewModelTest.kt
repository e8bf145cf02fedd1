package app.claims

import android.os.Looper
import app.account2.ClaimEntity
import java.time.LocalDate
import java.time.OffsetDateTime
import jp.ralralia.network.client.model.Claim
import jp.ralralia.vault.realmWith
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Moving a transaction to a claim: the stored claims, newest first after the "no claim" row, narrowed
// by the search text; the picked row gives back its id, and "no claim" gives 0.
@RunWith(RobolectricTestRunner::class)
class ClaimsViewModelTest {

    @Test
    fun searchNarrowsTheClaimsAndAPickGivesItsId() {
        val at = OffsetDateTime.parse("2026-12-01T00:00:00Z")
        val realm = realmWith(*listOf(7L to "Lunch", 8L to "Travel").map { (id, text) ->
            ClaimEntity().apply { fillFromClaim(Claim(id, LocalDate.of(2026, 12, id.toInt()), 1, at, at, text)) }
        }.toTypedArray())
        val viewModel = ClaimsViewModel(ClaimsRepository(realm))
        val picked = mutableListOf<Long>()
        viewModel.selectedClaimId.observeForever { picked += it }
        val shown = { expected: Int ->
            repeat(1500) { if (viewModel.results.value?.size != expected) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
            viewModel.results.value!!.map { (it as? Claim2.DatedClaim)?.description ?: "none" }
        }

        assertEquals(listOf("none", "Travel", "Lunch"), shown(3))
        viewModel.onQueryChanged("lun")
        assertEquals(listOf("Lunch"), shown(1))

        for (claim in listOf(viewModel.results.value!!.single(), Claim2.EmptyClaim)) {
            viewModel.onClaimClicked(claim)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf(7L, 0L), picked)
        realm.runInTransaction { it.deleteAll() } // the realm outlives this test
    }
}
