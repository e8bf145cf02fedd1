/*
 * Loads utilities insights in two stages and publishes the result as a state flow, skipping the
 * network while the last stored result is under an hour old. The averages response becomes Empty
 * or Loaded, and a Loaded state is then merged with guest values. Every emitted state is stored
 * under the mutex, which also guards lastFetched.
 */
package app.budget2

import insights.AveragesMapper
import insights.GuestMapper
import insights.InsightsState
import java.time.Duration
import java.time.Instant
import jp.ralralia.network.client.RalraliaApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

class UtilitiesInsightsRepository(private val api: RalraliaApi) {

    // Results newer than this are not fetched again
    private val cacheDuration = Duration.ofHours(1)
    private var lastFetched: Instant? = null
    /**
     * A replay of one gives each new collector the latest state.
     */
    private val mutableFlow = MutableSharedFlow<InsightsState>(1)
    val state: Flow<InsightsState> = mutableFlow
    private val mutex = Mutex()

    suspend fun fetch() {
        mutex.withLock {
            val now = Instant.now()
            lastFetched?.let {
                // Fetched at 10:00: a call at 10:59 returns early, while a call at 11:00 fetches
                // again because isBefore is strict.
                if (now.isBefore(it.plus(cacheDuration))) {
                    // cached
                    return
                }
            }
        }

        api.client.fetchUtilitiesInsightsAverages().map { it.items }.asFlow().map {
            if (it.isEmpty()) {
                InsightsState.Empty
            } else {
                // Only the first averages item is used, and the guest fields stay null until the
                // second stage.
                InsightsState.Loaded(null, AveragesMapper.map(it.first()), null)
            }
        }.transformLatest { state ->
            emitAll(
                if (state is InsightsState.Loaded) {
                    api.client.fetchUtilitiesInsightsForGuest().map { it.items }.asFlow().map {
                        if (it.isEmpty()) {
                            state
                        } else {
                            // Guest values are combined with the averages already loaded
                            it.first().let {
                                InsightsState.Loaded(
                                    it.calculatedAt, state.averages, GuestMapper.map(
                                        it
                                    )
                                )
                            }
                        }
                    }.catch {
                        // A failed guest request keeps the averages-only state instead of reaching
                        // the outer catch.
                        emit(state)
                    }
                } else {
                    flowOf(state)
                }
            )
        }.catch {
            Timber.d(it)
            // Empty is stored and timestamped like any result, so a failed fetch also waits an
            // hour before the next try.
            emit(InsightsState.Empty)
        }.collect {
            mutex.withLock {
                mutableFlow.emit(it)
                lastFetched = Instant.now()
            }
        }
    }

    fun reset() {
        // While a fetch holds the lock, reset does nothing.
        if (mutex.tryLock()) {
            mutableFlow.resetReplayCache()
            lastFetched = null
            mutex.unlock()
        }
    }
}
