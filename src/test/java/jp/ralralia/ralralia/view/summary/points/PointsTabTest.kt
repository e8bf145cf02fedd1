/*
 * Seeds three accounts, two in the point group and one bank, and checks that SummaryPointViewModel
 * keeps only the point ones, with their service status as two flags. Polling idles the main looper
 * until the view model's data is non-empty.
 */
package jp.ralralia.ralralia.view.summary.points

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.account.store.AccountRepository
import app.account2.AccountEntity
import app.account2.StoredCredential
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import jp.ralralia.network.client.model.Account
import jp.ralralia.network.client.model.AccountType
import jp.ralralia.network.client.model.Group
import jp.ralralia.vault.realmWith
import model.ContentModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The points tab: the stored point-card accounts, with whether their service is updating or needs attention.
@RunWith(RobolectricTestRunner::class)
class PointsTabTest {
    /**
     * The balance is 100 times the id, so 100 for account 1 and 300 for account 3; the credential
     * shares the account's id.
     */
    private fun account(id: Long, name: String, group: Group, status: String) = AccountEntity().apply {
        fillFromAccount(Account(id, nickname = name, currency = "JPY", accountType = AccountType.Point, currentBalance = 100.0 * id, group = group))
        owner = StoredCredential(recordId = id, status = status)
    }

    @Test
    fun listsTheStoredPointCardsOnly() {
        Mavericks.initialize(ApplicationProvider.getApplicationContext())
        val realm = realmWith(account(1, "Miles", Group.Point, StoredCredential.RUNNING_AUTH), account(2, "Bank", Group.Bank, "success"),
            account(3, "Stamps", Group.Point, StoredCredential.AUTH_OTP_MISSING_ANSWER))
        val viewModel = SummaryPointViewModel(SummaryPointState(), AccountRepository(realm))
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (withState(viewModel) { it.data }.isNotEmpty()) return@repeat
            Thread.sleep(10)
        }
        // Miles, whose credential is running auth, sets the first flag, and Stamps, missing an OTP
        // answer, sets the second; Bank is absent. The list is sorted by id because its order is
        // not checked.
        assertEquals(listOf(ContentModel(1, "Miles", 100.0, true, false), ContentModel(3, "Stamps", 300.0, false, true)),
            withState(viewModel) { it.data }.sortedBy { it.accountId })
        realm.runInTransaction { it.deleteAll() } // the realm outlives this test
    }
}
