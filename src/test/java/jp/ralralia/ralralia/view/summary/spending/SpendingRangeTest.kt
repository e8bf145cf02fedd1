package jp.ralralia.ralralia.view.summary.spending

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.account.store.AccountRepository
import app.account.store.ExpenseQueries
import app.account.store.GuestQueries
import app.account.store.RealmEventRepository
import app.account.store.RealmItemRepository
import app.account.store.RealmRangeRepository
import app.account.store.TransactionRepository
import app.account2.CategoryEntity
import app.account2.CategorySpendingRange
import app.account2.GuestProfile
import app.account2.SpendingSummary
import app.config.AwsConfig
import app.transform.TransactionTransformer
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import java.lang.reflect.Proxy
import java.time.LocalDate
import jp.ralralia.network.client.model.CategorySpendingInRange
import jp.ralralia.vault.realmWith
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A period's spending by category: the summaries of that range that have a category, in the guest's currency.
@RunWith(RobolectricTestRunner::class)
class SpendingRangeTest {
    @Test
    fun aRangeShowsItsCategorizedSummariesOnly() {
        Mavericks.initialize(ApplicationProvider.getApplicationContext())
        val books = CategoryEntity().apply { setId(5); setName("Books") }
        val end = LocalDate.of(2024, 3, 10)
        val range = CategorySpendingRange().apply { update(1, CategorySpendingInRange(end.minusMonths(1), end, 1500.0, emptyMap())) }
        fun summary(rangeId: Long, category: CategoryEntity?, amount: Double) =
            SpendingSummary().apply { setCount(rangeId); setCategory(category); setAmount(amount) }
        val games = CategoryEntity().apply { setId(6); setName("Games") }
        val realm = realmWith(GuestProfile(), range, summary(1, books, 1200.0), summary(1, null, 300.0), summary(2, games, 50.0))
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AwsConfig::class.java)) { _, _, _ -> null } as AwsConfig
        val viewModel = SummarySpendingInRangeViewModel(SummarySpendingInRangeViewModel.SpendingViewModelState(), SpendingRange.ById(1),
            GuestQueries(realm), RealmItemRepository(realm), RealmRangeRepository(realm), RealmEventRepository(realm),
            TransactionRepository(realm, ExpenseQueries(config), TransactionTransformer()), AccountRepository(realm))
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (withState(viewModel) { it.periodData.rangeId } == 1L) return@repeat
            Thread.sleep(10)
        }
        val period = withState(viewModel) { it.periodData }
        assertEquals(listOf("JPY", end), listOf(period.currency, period.end))
        assertEquals(listOf("Books" to 1200.0), period.transactions.map { it.category.name to it.amount })
        realm.runInTransaction { it.deleteAll() } // the realm outlives this test
    }
}
