/*
 * Builds CredentialSettingsViewModel by hand over a signed-in API, a Realm with one stored
 * credential and a matching record in StubServer's store that has one access. It awaits a state
 * showing that access and interval 1, then changes the interval to Weekly and awaits the change on
 * the store record. StubServer is stopped after each test.
 */
package jp.ralralia.vault

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.account.store.CredentialQueries
import app.account.store.GuestQueries
import app.account.store.LatestEntryRepository
import app.account2.StoredCredential
import app.auth3.RealmConfigAccessor
import app.config.DataAvailabilityLoader2
import app.config2.NavigationIntentFactory
import app.config2.SyreRoRepository
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import dagger.Lazy
import io.reactivex.rxjava3.core.Flowable
import io.realm.RealmConfiguration
import java.lang.reflect.Proxy
import java.time.OffsetDateTime
import jp.ralralia.network.client.model.UpdateInterval
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.Store
import server.StubServer

// A linked service's settings: its access records from the server replacement, and a new refresh interval
// saved there.
@RunWith(RobolectricTestRunner::class)
class CredentialSettingsViewModelTest {
    @After
    fun tearDown() = StubServer.stop()

    @Test
    fun showsTheAccessRecordsAndSavesTheRefreshInterval() {
        Mavericks.initialize(ApplicationProvider.getApplicationContext())
        val api = signedInApi()
        val store = StubServer.store
        // The record belongs to the guest signed up by signedInApi and points at institution id 1.
        val record = Store.CredentialRecord(store.id(), store.guestByEmail("vault@example.com").id, 1, null, OffsetDateTime.now())
        record.accesses += OffsetDateTime.now() to "success"
        store.credentials[record.id] = record
        // The stored credential shares the record's id and has interval 1, the value the state
        // must show.
        val realm = realmWith(StoredCredential(recordId = record.id, status = StoredCredential.MANUAL, updateInterval = 1))
        // All three accessor calls answer with the same configuration, named vault.
        val config = object : RealmConfigAccessor {
            val config = RealmConfiguration.Builder().name("vault").build()
            override fun loadRealmConfig() = config
            override fun observeRealmConfigs() = flowOf(config)
            override fun observeConfig() = Flowable.just(config)
        }
        // The proxy returns null from every NavigationIntentFactory call.
        val router = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NavigationIntentFactory::class.java)) { _, _, _ -> null } as NavigationIntentFactory
        val vm = CredentialSettingsViewModel(
            CredentialSettingsViewModel.State(), record.id, CredentialQueries(realm),
            CredentialRepository(api, CredentialUpdater(realm), config, Lazy { WorkManager.getInstance(ApplicationProvider.getApplicationContext()) }),
            DataAvailabilityLoader2(ApplicationProvider.getApplicationContext()),
            SyreRoRepository(LatestEntryRepository(realm), GuestQueries(realm), api, router),
        )
        await { withState(vm) { it.accessRecord.size == 1 && it.updateInterval == 1 } }

        // Weekly is stored on the server record as interval 0.
        vm.changeInterval(UpdateInterval.Weekly)
        await { record.updateInterval == 0 }
        realm.runInTransaction { it.deleteAll() } // the realm outlives this test
    }

    /**
     * Idles the main looper before each check so posted updates are seen, sleeps 10 ms between
     * checks, and throws after 300 failed rounds.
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
