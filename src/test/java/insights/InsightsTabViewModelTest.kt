/*
 * Checks which utility the insights tab's view model picks for its utilities card. The view model
 * sits over a repository whose API is a reflective proxy returning fixed averages and fixed guest
 * amounts. The test starts a fetch, then pumps the main looper until the view model's state holds
 * a utilities insight. Interfaces the view model needs but the test does not exercise are proxies
 * that return null from every method.
 */
package insights

import analytics.Analytics
import android.os.Looper
import app.account.store.GuestQueries
import app.account.store.LatestEntryRepository
import app.account2.GuestProfile
import app.budget2.UtilitiesInsightsRepository
import app.config2.NavigationIntentFactory
import app.config2.SyreRoRepository
import io.reactivex.rxjava3.core.Observable
import java.lang.reflect.Proxy
import java.time.OffsetDateTime
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.api.DefaultApi
import jp.ralralia.network.client.model.UtilitiesInsightsDTO
import jp.ralralia.network.client.model.UtilitiesInsightsWrapper
import jp.ralralia.ralralia.R
import jp.ralralia.vault.realmWith
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The insights tab's utilities card shows the utility whose amount is furthest above the average.
@RunWith(RobolectricTestRunner::class)
class InsightsTabViewModelTest {
    /**
     * Builds an instance of interface T with java.lang.reflect.Proxy. Each call, whatever its
     * arguments, returns answer applied to the called method's name.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Test
    fun theUtilitiesCardShowsTheLargestRiseAboveTheAverage() = runBlocking {
        // The parameters run electricity, gas, water, but the DTO is built as electricity, water,
        // gas, so each amount lands in its own field.
        fun items(electricity: Double?, gas: Double?, water: Double?) =
            Observable.just(UtilitiesInsightsWrapper(listOf(UtilitiesInsightsDTO(OffsetDateTime.now(), electricity, water, gas))))
        // Both averages method names get averages of 100 electricity, 50 gas and 30 water. The
        // guest request gets 70, 65 and no water, and every other method returns null.
        val client = proxy<DefaultApi> {
            when (it) {
                "fetchUtilitiesInsightsAverages", "fetchUtilitiesInsightsAverages\$default" -> items(100.0, 50.0, 30.0)
                "fetchUtilitiesInsightsForGuest" -> items(70.0, 65.0, null)
                else -> null
            }
        }
        // Every RalraliaApi method answers with the DefaultApi proxy, so whichever accessor the
        // repository uses, it reaches the client above.
        val repository = UtilitiesInsightsRepository(proxy<RalraliaApi> { client })
        val realm = realmWith(GuestProfile())
        // The repository reads a realm holding one GuestProfile, and its own API and navigation
        // factory return null from every method.
        val syreRo = SyreRoRepository(LatestEntryRepository(realm), GuestQueries(realm), proxy<RalraliaApi> { null }, proxy<NavigationIntentFactory> { null })
        val viewModel = InsightsTabViewModel(syreRo, Analytics(emptySet()), repository)
        repository.fetch()
        // Up to 300 rounds, each idling the main looper and sleeping 10 ms while no insight is set
        // (about 3 seconds in all). Once the insight appears, the remaining rounds do nothing.
        repeat(300) { if (viewModel.state.value.utilitiesInsight == null) shadowOf(Looper.getMainLooper()).idle().also { Thread.sleep(10) } }
        // Gas is 15 above its average; electricity is further from its own (30 below) but below it,
        // and the guest has no water amount.
        assertEquals(R.string.utilities_insights_gas to 15.0, viewModel.state.value.utilitiesInsight)
    }
}
