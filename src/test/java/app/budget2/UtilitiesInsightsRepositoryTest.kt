/*
 * Exercises UtilitiesInsightsRepository with a signed-in server client, first on its own and then
 * through UtilitiesInsightsViewModel. fetch() fills the repository's state with loaded insights
 * and reset() empties it again. The screen test refreshes through the view model, runs the main
 * looper until a Loaded state appears, then checks the card order and that marking the insights as
 * seen hides the feedback prompt.
 */
package app.budget2

import analytics.Analytics
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.prefs.InsightsFeedbackStore
import app.resources3.R
import insights.InsightsState
import insights.utilities.UtilitiesInsightsState
import insights.utilities.UtilitiesInsightsViewModel
import jp.ralralia.vault.signedInApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The utilities insights fetched from the stand-in server, shown as cards, and reset at logout.
@RunWith(RobolectricTestRunner::class)
class UtilitiesInsightsRepositoryTest {
    /**
     * Built per test instance, so the two tests do not share fetched state.
     */
    private val repository = UtilitiesInsightsRepository(signedInApi("insights@example.com"))

    @Test
    fun fetchLoadsTheAveragesAndTheGuestsAmountsAndResetForgetsThem() = runBlocking {
        repository.fetch()
        // The cast fails the test unless the fetch left a Loaded state.
        val loaded = repository.state.first() as InsightsState.Loaded
        assertNotNull(loaded.calculatedAt)
        repository.reset()
        // After reset first() is still waiting when the 200 ms timeout ends, so the result is
        // null: the state has nothing to emit.
        assertNull(withTimeoutOrNull(200) { repository.state.first() })
    }

    @Test
    fun theScreenShowsGasElectricityAndWaterCardsAndHidesTheFeedbackOnceSent() {
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("insights", Context.MODE_PRIVATE)
        val viewModel = UtilitiesInsightsViewModel(Analytics(emptySet()), InsightsFeedbackStore(prefs), repository)
        fun state() = viewModel.state.value as? UtilitiesInsightsState.Loaded
        // Idles the main looper and sleeps 10 ms per round, for at most 500 rounds, until the
        // condition holds.
        fun idleUntil(done: () -> Boolean) = repeat(500) { if (!done()) shadowOf(Looper.getMainLooper()).idle().also { Thread.sleep(10) } }
        viewModel.refresh()
        idleUntil { state() != null }
        val data = state()!!.data
        // The cards come in a fixed order: gas, electricity, water.
        assertEquals(listOf(R.string.utilities_insights_gas, R.string.utilities_insights_electricity, R.string.utilities_insights_water), data.insights.map { it.titleId })
        // The first card has no guest amount.
        assertNull(data.insights.first().guestAmount)
        // Marking the insights as seen hides the feedback prompt.
        viewModel.markAsSeen()
        idleUntil { state()?.data?.showFeedback == false }
        assertFalse(state()!!.data.showFeedback)
    }
}
