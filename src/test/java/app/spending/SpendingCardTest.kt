/*
 * Checks BudgetSpendingViewModel's spending card and RealmItemRepository's sorted range stream
 * against Realms seeded with CategorySpendingRange rows. The second test injects a write from
 * another thread at the moment a range object is constructed. The replacement therefore commits
 * while the first copy is still being taken.
 */
package app.spending

import android.os.Looper
import app.account.store.GuestQueries
import app.account.store.LatestEntryRepository
import app.account.store.RealmItemRepository
import app.account2.CategorySpendingRange
import app.account2.GuestProfile
import app.budget2.BudgetRepository
import app.config2.NavigationIntentFactory
import app.config2.SyreRoRepository
import java.lang.reflect.Proxy
import java.time.LocalDate
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.CategorySpendingInRange
import jp.ralralia.vault.realmWith
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

// The spending card: the five stored spending ranges in the guest's currency; a free guest without
// budgets gets neither the historical range nor budgets. Ranges that a sync replaces on another thread
// while the main thread copies them are copied as its realm holds them, the new ones once its looper runs.
@RunWith(RobolectricTestRunner::class)
class SpendingCardTest {
    /**
     * Builds a proxy for interface T whose every method returns null; the view model's API and
     * navigation dependencies are filled with these.
     */
    private inline fun <reified T> none(): T = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun theFiveStoredRangesShowForAFreeGuestWithoutBudgets() {
        val end = LocalDate.of(2024, 3, 10)
        // Range id n ends on the same day, starts n+1 weeks earlier and totals 1000·(n+1), so ids
        // 0..4 give 1000 up to 5000.
        val ranges = (0L..4L).map { id ->
            CategorySpendingRange().apply { update(id, CategorySpendingInRange(end.minusWeeks(id + 1), end, 1000.0 * (id + 1), emptyMap())) }
        }
        val realm = realmWith(GuestProfile(), *ranges.toTypedArray())
        val api = none<RalraliaApi>()
        val viewModel = BudgetSpendingViewModel(LatestEntryRepository(realm), RealmItemRepository(realm),
            BudgetRepository(api, realm, Dispatchers.IO), SyreRoRepository(LatestEntryRepository(realm), GuestQueries(realm), api, none<NavigationIntentFactory>()))
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.state.value.spendingData.size == 5) return@repeat
            Thread.sleep(10)
        }
        val state = viewModel.state.value
        assertEquals(listOf(1000.0, 2000.0, 3000.0, 4000.0, 5000.0), state.spendingData.map { it.total })
        // A GuestProfile with no fields set must yield JPY and no historical data, budget
        // subscription or budgets.
        assertEquals(listOf("JPY", false, false, false), listOf(state.currency, state.hasHistoricalData, state.hasBudgetsSubscription, state.hasBudgets))
        realm.runInTransaction { it.deleteAll() } // the realm outlives this test
    }

    /** A stored range whose copy first has [sync] run. */
    class CopiedDuringSync : CategorySpendingRange() {
        /**
         * Clears sync before calling it, so it runs once; the replacement ranges it inserts are
         * plain CategorySpendingRange and would not trigger it anyway.
         */
        init { sync?.also { sync = null; it() } }
        companion object { var sync: (() -> Unit)? = null }
    }

    @Test
    fun rangesThatASyncReplacesWhileTheyAreCopiedComeAsTheMainThreadHeldThemThenAsReplaced() {
        val end = LocalDate.of(2024, 3, 10)
        fun ranges(total: Double, make: () -> CategorySpendingRange) =
            (0L..4L).map { id -> make().apply { update(id, CategorySpendingInRange(end.minusWeeks(id + 1), end, total * (id + 1), emptyMap())) } }
        // The five initial ranges are built before sync is set on the next line, so constructing
        // them runs nothing.
        val realm = realmWith(*ranges(1000.0, ::CopiedDuringSync).toTypedArray())
        CopiedDuringSync.sync = {
            thread { realm.runInTransaction { it.where(CategorySpendingRange::class.java).findAll().deleteAllFromRealm(); it.insertOrUpdate(ranges(1.0, ::CategorySpendingRange)) } }.join()
        }
        val copies = mutableListOf<List<Double>>()
        RealmItemRepository(realm).getAllSorted().subscribe { copies += it.map { range -> range.total } }
        // Stops idling once two emissions have arrived; the remaining iterations do nothing.
        repeat(300) { if (copies.size < 2) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        // The first emission holds the original 1000 to 5000; the second holds the replacement
        // totals 1.0·(n+1), that is 1 to 5.
        assertEquals(listOf(listOf(1000.0, 2000.0, 3000.0, 4000.0, 5000.0), listOf(1.0, 2.0, 3.0, 4.0, 5.0)), copies)
        realm.runInTransaction { it.deleteAll() } // the realm outlives this test
    }
}
