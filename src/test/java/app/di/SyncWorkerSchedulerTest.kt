/*
 * Each worker's dependencies are built by hand over one signed-in client, one Realm and the
 * default preferences. They are wrapped in the generated assisted factories and handed to a
 * synchronous test WorkManager in setUp. Each test seeds the server replacement, calls enqueueAll,
 * polls each unique work name through states, and then reads Realm. Because all workers share the
 * same Realm and preferences, rows written by one are visible to those that run after it. tearDown
 * stops the server and empties the Realm, which outlives the test.
 */
package app.di

import android.app.Application
import android.os.Looper
import android.preference.PreferenceManager
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import analytics.Analytics
import app.account.store.CredentialQueries
import app.account2.AccountEntity
import app.account2.CategoryEntity
import app.account2.CategorySpendingRange
import app.account2.GuestProfile
import app.account2.NotificationRecord
import app.account2.UploadRecord
import app.account2.StoredCredential
import app.budget2.BudgetRepository
import app.account.store.GuestQueries
import app.account.store.LatestEntryRepository
import app.config2.NavigationIntentFactory
import app.config2.SyreRoRepository
import app.prefs.LastSyncStore
import app.security.MessageListener
import app.sync.*
import aws.cognito.AwsModule
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.Lazy
import dagger.internal.InstanceFactory
import io.realm.Realm
import java.time.LocalDate
import java.time.OffsetDateTime
import java.lang.reflect.Proxy
import javax.inject.Provider
import jp.ralralia.network.client.ConfigurationManager
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.CredentialInput
import jp.ralralia.network.client.model.Notification
import jp.ralralia.network.images.UploadImageCache
import jp.ralralia.sync.service.*
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import jp.ralralia.sync.*
import jp.ralralia.vault.realmWith
import jp.ralralia.vault.signedInApi
import app.config2.DefaultAppConfig
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

// The sync after unlock: SyncWorkerScheduler queues the refresh-all -> credentials -> budgets chain,
// WorkManager builds each worker from its assisted factory, and the server's data lands in Realm.
@RunWith(RobolectricTestRunner::class)
class SyncWorkerSchedulerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Signed in as the guest that the tests later look up by the same email.
     */
    private val api = signedInApi("sync@example.com")
    /**
     * Starts with an empty profile; eachSyncStoresTheServersData fills it from the server's guest.
     */
    private val realm = realmWith(GuestProfile())
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * For constructors that take the client lazily.
     */
    private val lazyApi = Lazy<RalraliaApi> { api }
    /**
     * A NavigationIntentFactory proxy that returns null from every method.
     */
    private val router = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NavigationIntentFactory::class.java)) { _, _, _ -> null } as NavigationIntentFactory
    private val syreRo = SyreRoRepository(LatestEntryRepository(realm), GuestQueries(realm), api, router)
    /**
     * Delegates every setting to DefaultAppConfig except the Cognito region.
     */
    private val cognito = object : ConfigurationManager by DefaultAppConfig { override val cognitoRegion = "US_EAST_1" }.let {
        // The Cognito provider gets its tokens through the signed-in client and keeps its state in
        // the default preferences.
        val provider = AwsModule.createCognitoProvider(it, AwsModule.createTokenProvider(api), AwsModule.createPreferences(prefs))
        AwsModule.createAwsManager(app, it, provider)
    }
    private val awsConfig = AwsModule.createAwsClient(cognito)
    /**
     * Collects every id that the guest worker passes to its MessageListener.
     */
    private val errorTrackingIds = mutableListOf<String>()

    /**
     * Wraps a ready object as a Provider that returns that same object on every call.
     */
    private fun <T : Any> of(value: T) = InstanceFactory.create(value)

    /**
     * The generated create() returns a provider of a wildcard factory type, while provideFactory's
     * map expects WorkerAssistedFactory<out ListenableWorker>, so the type is cast.
     */
    @Suppress("UNCHECKED_CAST")
    private fun entry(factory: Provider<out WorkerAssistedFactory<*>>) = factory as Provider<WorkerAssistedFactory<out ListenableWorker>>

    /**
     * Keys are worker class names, which WorkManager hands to the factory when it builds a worker;
     * the map covers the six workers named here.
     */
    private val workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOf(
        RefreshAllWorker::class.java.name to entry(RefreshAllWorker_AssistedFactory_Impl.create(
            RefreshAllWorker_Factory.create(of(api), of(prefs), of(FirebaseRemoteConfig.getInstance())))),
        SyncCredentialsWorker::class.java.name to entry(SyncCredentialsWorker_AssistedFactory_Impl.create(SyncCredentialsWorker_Factory.create(
            of(api), of(CredentialSync(realm, CredentialQueries(realm), prefs, Analytics(emptySet()))),
            of(CredentialRefresher(lazyApi, CredentialRefresh2(app, realm))), of(CredentialFetcher(lazyApi)),
            of(AccountSyncRepository(realm)), of(AccountBalanceSyncer(lazyApi, realm)),
            of(CategorySyncer(app, lazyApi, LastSyncStore(prefs), realm)), of(InstitutionSync(app, lazyApi, LastSyncStore(prefs), realm)),
            of(TransactionSync(lazyApi, realm)), of(PositionSync(lazyApi, realm)), of(ClaimSyncer(lazyApi, realm, syreRo)),
            of(SpendingSync(lazyApi, realm, awsConfig)), of(CredentialDeleter(realm)),
        ))),
        SyncBudgetsWorker::class.java.name to entry(SyncBudgetsWorker_AssistedFactory_Impl.create(
            SyncBudgetsWorker_Factory.create(of(BudgetRepository(api, realm, Dispatchers.IO)), of(syreRo), of(Dispatchers.IO)))),
        SyncGuestWorker::class.java.name to entry(SyncGuestWorker_AssistedFactory_Impl.create(SyncGuestWorker_Factory.create(
            of(api), of(realm), of(cognito), of(MessageListener { errorTrackingIds += it }), of(Analytics(emptySet()))))),
        SyncNotificationWorker::class.java.name to entry(SyncNotificationWorker_AssistedFactory_Impl.create(
            SyncNotificationWorker_Factory.create(of(api), of(LastSyncStore(prefs)), of(realm)))),
        SyncUploadWorker::class.java.name to entry(SyncUploadWorker_AssistedFactory_Impl.create(SyncUploadWorker_Factory.create(
            of(api), of(realm), of(LastSyncStore(prefs)), of(syreRo), of(UploadImageCache()), of(Dispatchers.IO)))),
    ))

    @After
    fun tearDown() {
        StubServer.stop()
        realm.runInTransaction { it.deleteAll() } // the realm outlives this test
    }

    private fun states(name: String): List<WorkInfo.State> {
        val states = { shadowOf(Looper.getMainLooper()).idle(); WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().map { it.state } }
        // Unlike the unlock test's poll, an empty list passes the all-finished check at once.
        repeat(300) { if (states().all { it.isFinished }) return states(); Thread.sleep(100) }
        return states()
    }

    @Before
    fun setUp() = WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).setWorkerFactory(workerFactory).build())

    @Test
    fun eachSyncStoresTheServersData() {
        // Opens a credential at the first institution the server knows of, with no login input.
        val credential = api.client.newCredential(CredentialInput(StubServer.store.institutions.keys.first(), null)).blockingFirst().credential
        // The subscription level is set on the server's guest and then copied into the local
        // profile below.
        val guest = StubServer.store.guestByEmail("sync@example.com").apply { subscriptionLevel = "expenses" }
        realm.runInTransaction { it.where(GuestProfile::class.java).findFirst()!!.updateFromGuest(guest.toModel()) }
        // Notification 7 is stored and owned by this guest, so the notification sync fetches it.
        StubServer.store.notifications[7] = Notification(7, true, "#ff0000", "attachment", "body", "title", "{}", "info",
            null, LocalDate.now(), OffsetDateTime.now(), OffsetDateTime.now(), null)
        StubServer.store.notificationOwners[7] = guest.id
        // A three-byte upload gives the upload sync one record to store.
        val upload = api.client.uploadFile(MultipartBody.Part.createFormData("file", "r.jpg", ByteArray(3).toRequestBody())).blockingFirst()
        SyncWorkerScheduler { WorkManager.getInstance(app) }.enqueueAll()

        // One state each for refresh-all, credentials and budgets.
        assertEquals(List(3) { WorkInfo.State.SUCCEEDED }, states("worker:sync_refresh_all"))
        for (name in listOf("guest", "notification", "upload")) assertEquals(listOf(WorkInfo.State.SUCCEEDED), states("worker:sync_$name"))
        // The guest worker reports the guest's uid exactly once.
        assertEquals(listOf(guest.uid), errorTrackingIds)
        realm.useRealm { r: Realm ->
            assertEquals(listOf(credential.id), r.where(StoredCredential::class.java).findAll().map { it.getRecordIdValue() })
            assertEquals(credential.accounts.map { it.id }, r.where(AccountEntity::class.java).findAll().map { it.getId() })
            assertEquals(api.client.getCategories().blockingFirst().categories.size, r.where(CategoryEntity::class.java).count().toInt())
            assertEquals(5L, r.where(CategorySpendingRange::class.java).count()) // week, month, quarter, last year, year to date
            assertEquals(listOf(7L), r.where(NotificationRecord::class.java).findAll().map { it.id })
            assertEquals(listOf(upload.id), r.where(UploadRecord::class.java).findAll().map { it.id })
        }
        // A credential deleted on the server goes, with its account, at the next sync.
        api.client.deleteCredential(credential.id).blockingFirst()
        // The same unique work names are queued again after the server-side delete.
        SyncWorkerScheduler { WorkManager.getInstance(app) }.enqueueAll()
        assertEquals(List(3) { WorkInfo.State.SUCCEEDED }, states("worker:sync_refresh_all"))
        // The sum is 0 only when both the credential and its account are gone.
        realm.useRealm { r: Realm -> assertEquals(0L, r.where(StoredCredential::class.java).count() + r.where(AccountEntity::class.java).count()) }
    }

    @Test
    fun withTheServerDownTheChainAndTheGuestSyncFail() {
        // The server is stopped before the work is queued, so every network call fails.
        StubServer.stop()
        SyncWorkerScheduler { WorkManager.getInstance(app) }.enqueueAll()
        // The first worker fails, and WorkManager marks the dependent workers in the chain as
        // failed too.
        assertEquals(List(3) { WorkInfo.State.FAILED }, states("worker:sync_refresh_all"))
        assertEquals(listOf(WorkInfo.State.FAILED), states("worker:sync_guest"))
    }
}
