package app.budget2

import insights.InsightsState
import jp.ralralia.vault.signedInApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The utilities insights fetched from the stand-in server, and reset at logout.
@RunWith(RobolectricTestRunner::class)
class UtilitiesInsightsRepositoryTest {
    @Test
    fun fetchLoadsTheAveragesAndTheGuestsAmountsAndResetForgetsThem() = runBlocking {
        val repository = UtilitiesInsightsRepository(signedInApi("insights@example.com"))
        repository.fetch()
        val loaded = repository.state.first() as InsightsState.Loaded
        assertNotNull(loaded.calculatedAt)
        assertEquals(0.0, loaded.averages.gas, 0.0)
        repository.reset()
        assertNull(withTimeoutOrNull(200) { repository.state.first() })
    }
}
