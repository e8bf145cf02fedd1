/*
 * Decides whether the current guest holds a qualifying subscription, either once from a
 * GuestQueries snapshot or continuously as a Flow over LatestEntryRepository. Both paths share
 * hasMatchingSubscription. The same snapshot also drives the Google payment check. The three
 * SyreRo calls run the API client on the IO dispatcher and turn any failure into a logged fallback
 * value instead of throwing.
 */
package app.config2

import app.logging.Logger2
import app.account.store.GuestQueries
import app.account.store.LatestEntryRepository
import app.account2.GuestProfile
import jp.ralralia.core.PaywallContextualFeature
import jp.ralralia.database.model.support.SubscriptionLevel
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.SyreRoStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx3.awaitFirst
import kotlinx.coroutines.withContext

class SyreRoRepository(
    private val guestQuery: LatestEntryRepository,
    private val threadSafeGuestQuery: GuestQueries,
    private val ralraliaApi: RalraliaApi,
    val router: NavigationIntentFactory
) {
    /**
     * A null guest or an empty subscription list yields false.
     */
    private fun hasMatchingSubscription(guest: GuestProfile?, levels: Set<SubscriptionLevel>): Boolean {
        if (guest == null) return false

        val subs = guest.subscriptionList.orEmpty()
        if (subs.isNotEmpty()) {
            return subs.any { subscription ->
                val subLevel = SubscriptionLevel.fromRawValue(subscription.getSubscriptionLevel()!!)
                // An empty level set means any non-Free level matches. For example, levels = {}
                // with a single Free subscription gives false, while levels = {Free} with the same
                // subscription gives true.
                if (levels.isNotEmpty()) levels.contains(subLevel)
                else subLevel != SubscriptionLevel.Free
            }
        }

        return false
    }

    fun isFeatureAvailable(feature: PaywallContextualFeature): Boolean =
        isAvailableAt(feature.availableIn)

    fun featureAvailabilityFlow(feature: PaywallContextualFeature): Flow<Boolean> =
        availabilityFlow(feature.availableIn)

    /**
     * The default empty set asks whether the guest has any paid subscription.
     */
    fun isAvailableAt(levels: Set<SubscriptionLevel> = emptySet()): Boolean {
        val guest = threadSafeGuestQuery.currentGuest()
        return hasMatchingSubscription(guest, levels)
    }

    /**
     * Emits one Boolean per guest emitted by flowLatestEntry, with no deduplication, so repeated
     * equal results reach collectors again.
     */
    fun availabilityFlow(levels: Set<SubscriptionLevel> = emptySet()): Flow<Boolean> =
        SubscriptionFilteredFlow(guestQuery.flowLatestEntry(), this, levels)

    /**
     * Returns true if any subscription of the current guest is paid through Google.
     */
    fun hasGoogleSubscription(): Boolean {
        val guest = threadSafeGuestQuery.currentGuest()
        if (guest == null) {
            return false
        }

        // Only an exact, case-sensitive "google" provider string matches. A guest with no
        // subscriptions gives false.
        return guest.subscriptionList.orEmpty().map { it.getPaymentProvider() }.any { it == "google" }
    }

    suspend fun startSyreRo2(): Boolean =
        withContext(Dispatchers.IO) {
            try {
                // Only completion matters here: the first emitted value is discarded, and any
                // thrown error becomes false after logging.
                ralraliaApi.client.startSyreRo().awaitFirst()
                true
            } catch (e: Throwable) {
                Logger2.e(e, "Failed to start Gift Trial!!!")
                false
            }
        }

    suspend fun completeSyreRo2(): Boolean =
        withContext(Dispatchers.IO) {
            try {
                ralraliaApi.client.completeSyreRo().awaitFirst()
                true
            } catch (e: Throwable) {
                Logger2.e(e, "Failed to complete Gift Trial!!!")
                false
            }
        }

    suspend fun getSyreRoStatus2(): SyreRoStatus =
        withContext(Dispatchers.IO) {
            try {
                // Only the status field of the first response is returned.
                return@withContext ralraliaApi.client
                    .getSyreRoStatus()
                    .map { it.status }
                    .awaitFirst()
            } catch (e: Throwable) {
                Logger2.e(e, "Failed to get Gift Trial state!!!")
                // Any failure is reported as Completed rather than propagated.
                return@withContext SyreRoStatus.Completed
            }
        }

    // maps each guest of the source flow to whether it has a subscription at the given levels
    private class SubscriptionFilteredFlow(
        private val source: Flow<GuestProfile?>,
        private val repository: SyreRoRepository,
        private val levels: Set<SubscriptionLevel>
    ) : Flow<Boolean> {
        // collects the source flow and forwards the mapped values downstream
        private class FilteringCollector(
            private val downstream: FlowCollector<Boolean>,
            private val repository: SyreRoRepository,
            private val levels: Set<SubscriptionLevel>
        ) : FlowCollector<GuestProfile?> {
            // notifies the actual subscriber on the flow
            override suspend fun emit(value: GuestProfile?) {
                // The match is recomputed for every upstream guest, including null, which maps to
                // false.
                downstream.emit(repository.hasMatchingSubscription(value, levels))
            }
        }

        // triggers the flow via a collector
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // Each collect call starts a fresh collection of the source, so this flow is cold and
            // has one upstream subscription per collector.
            source.collect(FilteringCollector(collector, repository, levels))
        }
    }

    companion object
}
