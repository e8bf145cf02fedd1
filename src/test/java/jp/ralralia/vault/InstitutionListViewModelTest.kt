/*
 * Tests InstitutionListViewModel against a fake InstitutionQuery whose single header records which
 * query ran. The header's name is "index" for the full list or "search:" plus the term, and its
 * other two fields carry the type and group, or "-" for null. The computation scheduler handler
 * returns a TestScheduler that header advances by 500 ms before awaiting a state. RxJavaPlugins is
 * reset after each test.
 */
package jp.ralralia.vault

import androidx.test.core.app.ApplicationProvider
import app.account.store.ListItem
import com.airbnb.mvrx.Mavericks
import institution.InstitutionQuery
import io.reactivex.Observable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import jp.ralralia.core.InstitutionListViewMode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InstitutionListViewModelTest {
    private val clock = TestScheduler()

    // Answers each query with one header that names the query and its filters.
    private val query = object : InstitutionQuery {
        override fun findInstitutions(): Observable<List<ListItem>> = Observable.just(listOf(ListItem.GroupHeader("index", "", "")))
        override fun searchInstitutions(institutionType: String?, group: String?, searchTerm: String): Observable<List<ListItem>> =
            Observable.just(listOf(ListItem.GroupHeader("search:$searchTerm", institutionType ?: "-", group ?: "-")))
    }

    private fun viewModel(mode: InstitutionListViewMode): InstitutionListViewModel {
        Mavericks.initialize(ApplicationProvider.getApplicationContext())
        // The handler is installed before the view model is built.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        return InstitutionListViewModel(InstitutionListViewModel.State(viewMode = mode), mode, query)
    }

    /**
     * Waits at most 5 seconds for a state whose term matches and whose data is not empty; single
     * fails if it holds more than one item.
     */
    private fun InstitutionListViewModel.header(term: String): ListItem.GroupHeader = runBlocking {
        clock.advanceTimeBy(500, TimeUnit.MILLISECONDS)
        withTimeout(5000) { stateFlow.first { it.searchTerm == term && it.institutionListData.isNotEmpty() } }
            .institutionListData.single() as ListItem.GroupHeader
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun theIndexShowsUntilASearchTermNarrowsTheInstitutions() {
        val vm = viewModel(InstitutionListViewMode.GroupByInstitutionType)
        // With an empty term in GroupByInstitutionType mode, the full list is asked for.
        assertEquals("index", vm.header("").name)
        vm.setSearchTerm("ban")
        val found = vm.header("ban")
        // Without a group, the search passes null type and group, shown as "-".
        assertEquals(listOf("search:ban", "-", "-"), listOf(found.name, found.institutionType, found.description))
    }

    @Test
    fun oneGroupSearchesWithinItsTypeAndGroup() {
        // In OneGroup mode even the empty term goes to search, with the group's type and name.
        val vm = viewModel(InstitutionListViewMode.OneGroup("bank", "city"))
        val found = vm.header("")
        assertEquals(listOf("search:", "bank", "city"), listOf(found.name, found.institutionType, found.description))
    }
}
