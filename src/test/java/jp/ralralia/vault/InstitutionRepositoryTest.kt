/*
 * Tests InstitutionRepository over a Realm seeded through realmWith. searchInstitutions is
 * filtered by type, group and a search term, and findInstitutions emits group headers. A third
 * test checks InstitutionListViewModel's list as a search term is set. Results reach the test on
 * the main looper, so each check idles Robolectric's main looper before it reads the newest
 * emitted list. The view-model test routes Rx's computation scheduler to a TestScheduler, so
 * time-based work there moves only when the test advances that clock.
 */
package jp.ralralia.vault

import android.content.Context
import android.os.Looper
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import jp.ralralia.core.InstitutionListViewMode
import androidx.test.core.app.ApplicationProvider
import app.account.store.InstitutionRepository
import app.account.store.ListItem
import app.account2.InstitutionEntity
import app.account2.LabelEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The institution picker's Realm queries: a type, a group and a search term narrow the institutions.
@RunWith(RobolectricTestRunner::class)
class InstitutionRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * realmWith copies the given entities into the Realm in one transaction before it builds the
     * provider the repository reads.
     */
    private fun repository(vararg institutions: InstitutionEntity) = InstitutionRepository(realmWith(*institutions))

    /**
     * Unless overridden, each entity is an active institution of type "bank" in group "city".
     */
    private fun bank(id: Long, name: String, reading: String, type: String = "bank", group: String = "city") = InstitutionEntity(
        institutionId = id, displayName = name, displayNameReading = reading, institutionType = type, groupPrimary = group, active = true,
    )

    /**
     * Lazy, so the Realm is seeded on first use. It holds two city banks, one regional bank and
     * one credit card. The header test never touches it and builds its own realm.
     */
    private val institutions by lazy {
        repository(
            bank(1, "Asahi Bank", "asahi"), bank(2, "Aozora Card", "aozora", type = "credit_card"),
            bank(3, "Akita Bank", "akita", group = "regional"), bank(4, "Mizuho Bank", "mizuho"),
        )
    }

    /**
     * test() subscribes, idling runs the main-thread deliveries, and last() takes the newest list.
     * The cast means any header in the result fails the check with a ClassCastException.
     */
    private fun names(type: String?, group: String?, term: String): List<String> {
        val found = institutions.searchInstitutions(type, group, term).test()
        shadowOf(Looper.getMainLooper()).idle()
        return found.values().last().map { (it as ListItem.InstitutionItem).displayName }
    }

    @Test
    fun theAddServiceListNarrowsAsTheSearchTermIsTyped() {
        // Mavericks must be initialized before a view model is built and read with withState.
        Mavericks.initialize(context)
        val clock = TestScheduler()
        // From here on, every request for the computation scheduler returns clock, so nothing
        // scheduled there runs until advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val mode = InstitutionListViewMode.OneType("bank")
        val vm = InstitutionListViewModel(InstitutionListViewModel.State(viewMode = mode), mode, institutions)
        // Polls up to 100 rounds. Each round advances the clock 500 ms, idles the main looper and
        // returns the first non-empty list. The 20 ms sleep gives work on other threads time to
        // finish, and an empty list comes back after about two seconds of sleeping.
        fun shown(): List<String> {
            repeat(100) {
                clock.advanceTimeBy(500, TimeUnit.MILLISECONDS)
                shadowOf(Looper.getMainLooper()).idle()
                val items = withState(vm) { it.institutionListData }
                if (items.isNotEmpty()) return items.map { (it as ListItem.InstitutionItem).displayName }
                Thread.sleep(20)
            }
            return emptyList()
        }
        // OneType("bank") leaves out Aozora Card, whose type is credit_card.
        assertEquals(listOf("Akita Bank", "Asahi Bank", "Mizuho Bank"), shown())
        vm.setSearchTerm("miz")
        clock.advanceTimeBy(500, TimeUnit.MILLISECONDS)
        // Waits until the state holds "miz". Once it does, the remaining rounds do nothing.
        repeat(100) { if (withState(vm) { it.searchTerm } != "miz") { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertEquals(listOf("Mizuho Bank"), shown())
        RxJavaPlugins.reset()
    }

    @Test
    fun aSearchTermNarrowsTheInstitutionsOfATypeAndGroup() {
        assertEquals(listOf("Akita Bank", "Asahi Bank", "Mizuho Bank"), names("bank", null, ""))
        // Upper-case terms still match: "AS" finds Asahi Bank, and "BANK" finds the city banks.
        assertEquals(listOf("Asahi Bank"), names("bank", null, "AS"))
        // Group "city" drops Akita Bank, which is in "regional".
        assertEquals(listOf("Asahi Bank", "Mizuho Bank"), names("bank", "city", "BANK"))
        // A null type and group search every institution, so the credit card is found.
        assertEquals(listOf("Aozora Card"), names(null, null, "aoz"))
    }

    @Test
    fun everyGroupOfATypeGetsItsHeader() {
        // The institution sync stores one label for each type and group.
        fun label(type: String, group: String) = LabelEntry().apply { A("${type}_$group"); subtitle = type; footer = group }
        // Two banks in different groups, with one label for each group. Only GroupHeader items are
        // compared, sorted so their emission order doesn't matter.
        val groups = InstitutionRepository(realmWith(bank(1, "Asahi Bank", "asahi"), bank(3, "Akita Bank", "akita", group = "regional"),
            label("bank", "city"), label("bank", "regional"))).findInstitutions().test()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("city", "regional"), groups.values().last().filterIsInstance<ListItem.GroupHeader>().map { it.name }.sorted())
    }
}
