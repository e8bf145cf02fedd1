/*
 * Exercises the app's workers and push handling with dependencies wired by hand instead of by the
 * app's component. The fields build the OAuth service, an API client whose call adapter asks
 * WorkManager for a token refresh, and a worker factory fed by a map of worker class names to
 * assisted factories. setUp installs a test WorkManager on a SynchronousExecutor that builds
 * workers only through that map. signUpAndLogIn creates a guest on StubServer and keeps its token
 * in an in-memory OAuthStore that every client reads. The tests enqueue work, drive
 * DeviceTokenManagerImpl, build the Cognito settings client or call AppFirebaseMessagingService,
 * then poll until the server or WorkManager shows the expected result.
 */
package jp.ralralia.sync

import android.app.Application
import android.app.Notification
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.config2.ApiConfigurationDelegate
import app.config2.DefaultAppConfig
import app.config2.NavigationIntentFactory
import java.lang.reflect.Proxy
import app.devicetoken.DeviceTokenManagerImpl
import app.devicetoken.DeviceTokenProvider
import app.devicetoken.DeviceTokenRepositoryImpl
import app.devicetoken.StoreAccessProvider
import app.di2.ApiClientModule
import aws.cognito.AwsModule
import jp.ralralia.network.client.ConfigurationManager
import app.di2.InterceptorModule
import app.prefs.SyncTokenStore
import app.security.IssueHandler
import app.security.IssueRxCallAdapter
import app.security.LogoutHandler
import dagger.internal.InstanceFactory
import com.google.firebase.messaging.RemoteMessage
import fcm.injection.FcmServiceFieldSetter
import fcm.injection.MessageHandler
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.Duration
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import jp.ralralia.network.auth.ApiExceptionCallAdapterFactory
import jp.ralralia.network.auth.OAuthApiService
import jp.ralralia.network.auth.RefreshTokenAndRetry
import jp.ralralia.network.auth.TokenRefreshWorker
import jp.ralralia.network.auth.TokenRefreshWorker_AssistedFactory_Impl
import jp.ralralia.network.auth.TokenRefreshWorker_Factory
import jp.ralralia.network.auth.model.OAuthPasswordTokenRequest
import jp.ralralia.network.auth.model.OAuthTokenResponse
import jp.ralralia.network.client.JSON
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.RalraliaApiClientFactory
import jp.ralralia.network.client.RalraliaApiService
import jp.ralralia.network.client.RalraliaApiServiceFactory
import jp.ralralia.network.client.UnAuthorizedApiService
import jp.ralralia.network.client.model.CredentialInput
import jp.ralralia.network.client.model.GuestCreateInput
import jp.ralralia.network.client.model.GuestCreateWrapper
import jp.ralralia.network.client.model.OAuthToken
import jp.ralralia.network.okhttp.HttpClientConfig
import jp.ralralia.network.storage.OAuthStore
import jp.ralralia.ralralia.fcm.AppFirebaseMessagingService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import server.StubServer

// Background work as the app joins it: WorkManager builds the workers through the HiltWorkerFactory
// from their assisted factories (the component's map), against the stand-in server.
@RunWith(RobolectricTestRunner::class)
class BackgroundWorkTest {
    /**
     * Started while each test instance is built (JUnit makes a new instance per test) and stopped
     * in tearDown.
     */
    private val server = StubServer.start()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val config = ApiConfigurationDelegate(DefaultAppConfig)
    private val httpConfig = HttpClientConfig("test", 15, TimeUnit.SECONDS)
    private val rx = RxJava3CallAdapterFactory.create()
    private val issues = IssueRxCallAdapter(IssueHandler())
    /**
     * The same interceptors go to the API client and to the unauthorized client used at sign-up.
     */
    private val interceptors = setOf(
        InterceptorModule.provideApiConfigurationInterceptor(config),
        InterceptorModule.provideServerAddressInterceptor(),
    )
    /**
     * In-memory token store read by the authorization interceptor and by TokenRefreshWorker.
     * stored starts null, which the no-stored-token test relies on. storeOAuth both keeps the
     * converted token and returns it.
     */
    private val store = object : OAuthStore {
        var stored: OAuthToken? = null
        override fun getToken() = stored
        override fun storeOAuth(token: OAuthTokenResponse) = token.convertToToken().also { stored = it }
    }
    /**
     * One OAuth service serves both the password login in signUpAndLogIn and the refresh worker.
     */
    private val oAuth = OAuthApiService(ApiClientModule.provideHttpClient(config, httpConfig), config, rx, issues, JSON())
    /**
     * Requests carry the token through the authorization interceptor reading store. Failed calls
     * go through ApiExceptionCallAdapterFactory, whose RefreshTokenAndRetry gets WorkManager from
     * a lambda. The lookup therefore happens only when a refresh is requested, after setUp has
     * installed the test WorkManager.
     */
    private val api = RalraliaApiService(
        RalraliaApiServiceFactory(
            config,
            RalraliaApiClientFactory(config, interceptors, InterceptorModule.provideAuthorizationInterceptor(store), httpConfig),
            ApiExceptionCallAdapterFactory(issues, RefreshTokenAndRetry { WorkManager.getInstance(app) }),
            rx,
            JSON(),
        )
    )
    /**
     * Counts calls to the LogoutHandler given to TokenRefreshWorker; each new test instance starts
     * it at zero.
     */
    private var logouts = 0
    /**
     * Maps worker class names to assisted factories in the shape Hilt's generated code uses.
     * WorkManager asks this factory for each worker by class name, so only TokenRefreshWorker and
     * RefreshCredentialWorker can be built, each from fixed dependencies wrapped in
     * InstanceFactory.
     */
    private val workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
        mapOf(
            TokenRefreshWorker::class.java.name to entry(TokenRefreshWorker_AssistedFactory_Impl.create(
                TokenRefreshWorker_Factory.create(
                    InstanceFactory.create(store), InstanceFactory.create(oAuth),
                    InstanceFactory.create(LogoutHandler { _, _ -> logouts++ }), InstanceFactory.create(Dispatchers.IO),
                ),
            )),
            RefreshCredentialWorker::class.java.name to entry(RefreshCredentialWorker_AssistedFactory_Impl.create(
                RefreshCredentialWorker_Factory.create(InstanceFactory.create<RalraliaApi>(api)),
            )),
        ),
    )

    /**
     * The map's value type is fixed, while each generated factory is typed by its own worker, so
     * every provider is cast up. Generics are erased, so the cast changes nothing at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private fun entry(factory: Provider<out WorkerAssistedFactory<*>>) = factory as Provider<WorkerAssistedFactory<out ListenableWorker>>

    @Before
    fun setUp() {
        // SynchronousExecutor runs WorkManager's internal tasks on the calling thread, and the
        // custom worker factory makes every worker come from the map above.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).setWorkerFactory(workerFactory).build(),
        )
    }

    @After
    fun tearDown() = StubServer.stop()

    /**
     * Creates the guest, logs in with the same password, and stores the token so the interceptor
     * can send it. Only then does it point the API client at the token's resource server; later
     * calls need both the stored token and the server address.
     */
    private fun signUpAndLogIn(): OAuthToken = runBlocking {
        UnAuthorizedApiService(config, interceptors, rx, httpConfig).service.createGuest(
            GuestCreateWrapper(GuestCreateInput("guest@example.com", "password1", "ja_JP", "JP", "JPY", apiKey = config.apiKey)),
        )
        val token = store.storeOAuth(oAuth.service.token(OAuthPasswordTokenRequest(config.apiKey, "password1", "guest@example.com")))
        api.setResourceServer(token.resourceServer)
        token
    }

    // The app's calls run on the client's threads; waits (up to 30 s) until the value is the one expected.
    private fun <T> awaitValue(expected: T, value: () -> T): T {
        // Checks up to 300 times, 100 ms apart. On timeout it returns the current value, so the
        // caller's assertEquals reports what was actually seen.
        repeat(300) { if (value() == expected) return expected; Thread.sleep(100) }
        return value()
    }

    private fun run(request: OneTimeWorkRequest): WorkInfo.State {
        // result.get() blocks until the enqueue operation itself completes, not the work.
        WorkManager.getInstance(app).enqueue(request).result.get()
        // Idles the main looper before each read so work posted there can move on; the !! relies
        // on the id just enqueued having an entry.
        val state = { shadowOf(Looper.getMainLooper()).idle(); WorkManager.getInstance(app).getWorkInfoById(request.id).get()!!.state }
        // Returns as soon as the state is finished (SUCCEEDED, FAILED or CANCELLED). After about
        // 30 s it returns the unfinished state, so the assertion shows it.
        repeat(300) { if (state().isFinished) return state(); Thread.sleep(100) }
        return state()
    }

    @Test
    fun withNoStoredTokenTheRefreshFailsAndLogsOut() = runBlocking {
        // Built through the same worker factory, so the worker gets the empty store, the counting
        // LogoutHandler and Dispatchers.IO; no guest is signed up here.
        val worker = TestListenableWorkerBuilder.from(app, TokenRefreshWorker::class.java).setWorkerFactory(workerFactory).build()
        // doWork is called directly, without WorkManager. With no token to refresh, it must return
        // failure and call the logout handler exactly once.
        assertEquals(ListenableWorker.Result.failure(), worker.doWork())
        assertEquals(1, logouts)
    }

    @Test
    fun refreshingOneCredentialEndsWithTheServersAnswer() {
        signUpAndLogIn()
        // first requires StubServer's store to hold at least one institution.
        val institution = StubServer.store.institutions.keys.first()
        val credential = api.client.newCredential(CredentialInput(institution, null)).blockingFirst().credential
        // Builds a request whose input data carries the given credential id under CREDENTIAL_ID.
        val refresh = { id: Long ->
            OneTimeWorkRequest.Builder(RefreshCredentialWorker::class.java)
                .setInputData(Data.Builder().putLong(RefreshCredentialWorker.CREDENTIAL_ID, id).build()).build()
        }
        assertEquals(WorkInfo.State.SUCCEEDED, run(refresh(credential.id)))
        // An id 1000 past the new credential, which the test expects the server not to know, must
        // end FAILED.
        assertEquals(WorkInfo.State.FAILED, run(refresh(credential.id + 1000)))
        // A request with no input data at all, and so no CREDENTIAL_ID, must also end FAILED.
        assertEquals(WorkInfo.State.FAILED, run(OneTimeWorkRequest.from(RefreshCredentialWorker::class.java)))
    }

    @Test
    fun aNewPushTokenIsRegisteredOnTheServerAndUnregisteredOnClose() {
        signUpAndLogIn()
        // One SyncTokenStore over the default preferences is shared by the service and the
        // manager, so the token saved by onNewToken is the one the manager registers.
        val tokens = SyncTokenStore(PreferenceManager.getDefaultSharedPreferences(app))
        val service = AppFirebaseMessagingService()
        // The service is constructed directly rather than injected, so its token store is set by
        // hand.
        FcmServiceFieldSetter.setTokenStore(service, tokens)
        service.onNewToken("push-token-1")
        // Schedulers.trampoline makes the repository's Rx work run on the subscribing thread; the
        // two lambdas supply the manager's repository and token store.
        val manager = DeviceTokenManagerImpl(
            DeviceTokenProvider(app), StoreAccessProvider(app),
            { DeviceTokenRepositoryImpl(Schedulers.trampoline(), api) }, { tokens },
        )
        // Reads the guest's device tokens from StubServer anew on every call, so awaitValue always
        // sees the server's current set.
        val onServer = { StubServer.store.guestByEmail("guest@example.com").deviceTokens }
        // onReset registers the stored token on the server; onClose below removes it again,
        // leaving an empty set.
        manager.onReset()
        assertEquals(setOf("push-token-1"), awaitValue(setOf("push-token-1"), onServer))
        // The client marks the token synced once the server has answered.
        assertEquals(true, awaitValue(true) { tokens.isSynced() })
        manager.onClose()
        assertEquals(emptySet<String>(), awaitValue(emptySet(), onServer))
    }

    @Test
    fun guestSettingsAreKeptInTheCognitoDatasetUnderTheServersIdentity() {
        signUpAndLogIn()
        // Delegates everything to DefaultAppConfig except cognitoRegion.
        val configuration = object : ConfigurationManager by DefaultAppConfig {
            override val cognitoRegion = "US_EAST_1"
        }
        // identities keeps the Cognito identity id in the default preferences. The provider gets
        // its token through the API client and saves the identity there.
        val identities = AwsModule.createPreferences(PreferenceManager.getDefaultSharedPreferences(app))
        val provider = AwsModule.createCognitoProvider(configuration, AwsModule.createTokenProvider(api), identities)
        val settings = AwsModule.createAwsClient(AwsModule.createAwsManager(app, configuration, provider))
        // Before anything is set, the start of week reads as mon; once sun is set, the next read
        // returns sun.
        assertEquals("mon", settings.getZalsaRaStartOfWeek().blockingFirst())
        settings.setZalsaRaStartOfWeek("sun")
        assertEquals("sun", settings.getZalsaRaStartOfWeek().blockingFirst())
        // The identity id saved in preferences must begin with local:, and the !! requires one to
        // have been saved at all.
        assertEquals(true, identities.getCognitoIdentityId()!!.startsWith("local:"))
    }

    @Test
    fun aPushMessageGoesToTheHandlerAndAFailingHandlerStaysInTheService() {
        // Built directly, without a sign-up, and given a handler that records the title and then
        // throws.
        val service = AppFirebaseMessagingService()
        val handled = mutableListOf<String?>()
        FcmServiceFieldSetter.setMessageHandler(service, object : MessageHandler {
            override fun handleMessage(message: RemoteMessage) {
                handled += message.data["title"]
                throw IllegalStateException("handler failed")
            }
        })
        // If the handler's exception escaped onMessageReceived the test would end here, so
        // returning normally is the check that the service contains it.
        service.onMessageReceived(RemoteMessage.Builder("server@fcm").addData("title", "Balance updated").build())
        // The handler ran exactly once, with the message's title.
        assertEquals(listOf<String?>("Balance updated"), handled)
    }
}
