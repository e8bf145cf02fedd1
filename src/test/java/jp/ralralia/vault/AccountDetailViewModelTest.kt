/*
 * Creates a manual account on StubServer, copies it into Realm, and has AccountDetailViewModel
 * load it by id. updateNickname then goes through AccountUpdater, which holds both the API and the
 * local repository. The test checks the change on the server's record and in the Realm row. await
 * pumps the main looper between checks, because the view model's results arrive asynchronously.
 */
package jp.ralralia.vault

import android.os.Looper
import app.account.store.AccountRepository as AccountQueries
import app.account2.AccountEntity
import jp.ralralia.network.client.model.AccountCreateParams
import jp.ralralia.network.client.model.AccountStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

// Editing an account: a new nickname and hiding it from the summary are saved on the server replacement
// and in the local store.
@RunWith(RobolectricTestRunner::class)
class AccountDetailViewModelTest {
    @After
    fun tearDown() = StubServer.stop()

    @Test
    fun savesTheNicknameAndHidesTheAccountFromTheSummary() {
        val api = signedInApi()
        val created = api.client.createAccount(AccountCreateParams("Wallet", AccountCreateParams.AccountTypeEnum.MANUAL, 0.0)).blockingFirst().account
        val realm = realmWith(AccountEntity().apply { fillFromAccount(created) })
        // AccountQueries is the store's AccountRepository under an alias; the AccountRepository
        // given to AccountUpdater is this package's own class of that name.
        val vm = AccountDetailViewModel(AccountQueries(realm), AccountUpdater(api, AccountRepository(realm)))
        vm.loadAccount(created.id)
        await { vm.account.value != null }

        // The false argument is what the checks below expect to turn the status to Closed along
        // with the new nickname.
        vm.updateNickname("Travel money", false)
        await { vm.updateCompleted.value == true }
        // getValue throws if the server has no account with that id.
        val server = StubServer.store.accounts.getValue(created.id)
        assertEquals("Travel money" to AccountStatus.Closed, server.nickname to server.status)
        // Reads the row back from Realm by id; !! fails the test if the row is gone.
        val local = realm.useRealm { r -> r.where(AccountEntity::class.java).equalTo("id", created.id).findFirst()!!.let { it.nickname to it.accountStatus } }
        assertEquals("Travel money" to AccountStatus.Closed, local)
        realm.runInTransaction { it.deleteAll() } // the realm outlives this test
    }

    /**
     * Idles the main looper before each check and fails after 300 rounds of 10 ms, about 3 s.
     */
    private fun await(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("not reached")
    }
}
