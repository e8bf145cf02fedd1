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
import app.account2.GuestProfile
import app.account2.StoredCredential
import app.budget2.BudgetRepository
import app.account.store.GuestQueries
import app.account.store.LatestEntryRepository
import app.config2.NavigationIntentFactory
import app.config2.SyreRoRepository
import app.prefs.LastSyncStore
import app.sync.*
import aws.cognito.AwsModule
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.Lazy
import dagger.internal.InstanceFactory
import io.realm.Realm
import java.lang.reflect.Proxy
import javax.inject.Provider
import jp.ralralia.network.client.ConfigurationManager
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.CredentialInput
import jp.ralralia.sync.*
import jp.ralralia.vault.realmWith
import jp.ralralia.vault.signedInApi
import app.config2.DefaultAppConfig
import kotlinx.coroutines.Dispatchers
import org.junit.After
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
    private val api = signedInApi("sync@example.com")
    private val realm = realmWith(GuestProfile())
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private val lazyApi = Lazy<RalraliaApi> { api }
    private val router = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NavigationIntentFactory::class.java)) { _, _, _ -> null } as NavigationIntentFactory
    private val syreRo = SyreRoRepository(LatestEntryRepository(realm), GuestQueries(realm), api, router)
    private val awsConfig = object : ConfigurationManager by DefaultAppConfig { override val cognitoRegion = "US_EAST_1" }.let {
        val provider = AwsModule.createCognitoProvider(it, AwsModule.createTokenProvider(api), AwsModule.createPreferences(prefs))
        AwsModule.createAwsClient(AwsModule.createAwsManager(app, it, provider))
    }

    private fun <T : Any> of(value: T) = InstanceFactory.create(value)

    @Suppress("UNCHECKED_CAST")
    private fun entry(factory: Provider<out WorkerAssistedFactory<*>>) = factory as Provider<WorkerAssistedFactory<out ListenableWorker>>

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
    ))

    @After
    fun tearDown() = StubServer.stop()

    private fun chainState(): List<WorkInfo.State> {
        val states = { shadowOf(Looper.getMainLooper()).idle(); WorkManager.getInstance(app).getWorkInfosForUniqueWork("worker:sync_refresh_all").get().map { it.state } }
        repeat(100) { if (states().all { it.isFinished }) return states(); Thread.sleep(100) }
        return states()
    }

    @Test
    fun theSyncChainStoresTheServersCredentialsAccountsAndCategories() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).setWorkerFactory(workerFactory).build())
        val credential = api.client.newCredential(CredentialInput(StubServer.store.institutions.keys.first(), null)).blockingFirst().credential
        SyncWorkerScheduler { WorkManager.getInstance(app) }.enqueueAll()

        assertEquals(List(3) { WorkInfo.State.SUCCEEDED }, chainState())
        realm.useRealm { r: Realm ->
            assertEquals(listOf(credential.id), r.where(StoredCredential::class.java).findAll().map { it.getRecordIdValue() })
            assertEquals(credential.accounts.map { it.id }, r.where(AccountEntity::class.java).findAll().map { it.getId() })
            assertEquals(api.client.getCategories().blockingFirst().categories.size, r.where(CategoryEntity::class.java).count().toInt())
        }
    }
}
