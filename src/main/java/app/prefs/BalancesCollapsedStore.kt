/*
 * Persists two pieces of balance-card UI state in shared preferences: whether the transactions
 * section is collapsed, and which account groups are collapsed. Groups are written as a set of
 * encoded strings. On the read side, the observed string-set preference is wrapped in a flow that
 * decodes each emitted set back into groups.
 */
package app.prefs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import android.content.SharedPreferences
import jp.ralralia.network.client.model.Group
import app.prefs.PreferenceKey.BalancesCardTransactionsCollapsed
import app.prefs.PreferenceKey.BalancesCardsAccountGroupCollapsed

/**
 * Stores UI state related to expanded/collapsed balance cards
 */
class BalancesCollapsedStore(private val prefs: SharedPreferences) {
    val transactionsCollapsedFlow =
        prefs.observePreference(BalancesCardTransactionsCollapsed, false)

    /**
     * Defaults to an empty set, so no group reads as collapsed until a set has been written.
     */
    val collapsedGroupsFlow: Flow<Set<Group>> = GroupDecodingFlow(
        prefs.observePreference(BalancesCardsAccountGroupCollapsed,
            emptySet<String>())
    )

    fun setCollapsedGroups(collapsedGroups: Set<Group>) {
        // Encoded strings are gathered into a set, so groups that encode to the same string are
        // stored only once.
        prefs.writeStringSet(
            BalancesCardsAccountGroupCollapsed,
            collapsedGroups.map { Group.encode(it) }.toSet()
        )
    }

    fun setTransactionsCollapsed(collapsed: Boolean) {
        prefs.writeBoolean(BalancesCardTransactionsCollapsed, collapsed)
    }

    /**
     * Nothing is read until collect is called, and each collection gets its own decoding collector
     * around the downstream.
     */
    private class GroupDecodingFlow(private val upstream: Flow<Set<String>>) : Flow<Set<Group>> {
        override suspend fun collect(collector: FlowCollector<Set<Group>>) {
            upstream.collect(GroupDecodingCollector(collector))
        }

        private class GroupDecodingCollector(private val downstream: FlowCollector<Set<Group>>) :
            FlowCollector<Set<String>> {
            override suspend fun emit(values: Set<String>) {
                // Strings that decode to equal groups end up as one entry in the emitted set.
                downstream.emit(values.map { Group.decode(it) }.toSet())
            }
        }
    }
}
