/*
 * Builds RegisterPasscodeViewModel over a real PasscodeStore and RealmManager, an in-memory
 * OAuthStore, and a RalraliaApiService whose API calls are answered by a dynamic proxy. setUp
 * makes Mavericks and the RxJava io scheduler run work inline, so each enter call has settled
 * before withState reads the state. Entering the same passcode twice must register it: the
 * passcode is stored, the realm unlocked, the token kept, and one service created for the token's
 * resource server. A different second entry must reset the draft and store nothing.
 */
package jp.ralralia.onboarding.register

import android.content.Context
import androidkeystore.AndroidKeyStoreStandIn
import androidx.test.core.app.ApplicationProvider
import app.crypto.AesGcmCipherFactory
import app.crypto.AesKeyGenerator
import app.crypto.AndroidBase64Converter
import app.crypto.DefaultKeySpecGenerator
import app.crypto.EncryptedPreferencesHolder
import app.crypto.EncryptedStore
import app.crypto.KeyStoreWrapper
import app.crypto.PasscodeManagerCompat
import app.crypto.PasscodeStore
import app.crypto.RealmKeyStore
import app.crypto.RealmManager
import app.crypto.ValueCipher
import app.onboarding.ChangePasscode
import app.onboarding.PasscodeMatchResult
import app.onboarding.RegisterPasscode
import app.onboarding.RegisterPhase
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import java.lang.reflect.Proxy
import jp.ralralia.network.auth.model.OAuthTokenResponse
import jp.ralralia.network.client.RalraliaApiService
import jp.ralralia.network.client.api.DefaultApi
import jp.ralralia.network.client.model.Guest
import jp.ralralia.network.client.model.OAuthToken
import jp.ralralia.network.storage.OAuthStore
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Setting a passcode after sign-up: entered twice it is stored, the encrypted store is unlocked
// and the token kept; two different entries start over.
@RunWith(RobolectricTestRunner::class)
class RegisterPasscodeViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var passcodes: PasscodeStore
    private lateinit var realmManager: RealmManager
    /**
     * Records every resourceServer passed to create, so the test can check which services
     * registration built.
     */
    private val resourceServers = mutableListOf<String>()
    private val tokens = object : OAuthStore {
        var stored: OAuthToken? = null
        override fun getToken() = stored
        // Keeps the converted token so the test can read it back through stored.
        override fun storeOAuth(token: OAuthTokenResponse) = token.convertToToken().also { stored = it }
    }
    private val service = RalraliaApiService(object : RalraliaApiService.ServiceFactory {
        override fun createDefault() = api()
        override fun create(resourceServer: String) = api().also { resourceServers += resourceServer }
        // The proxy's handler returns null for every DefaultApi method, so registration runs
        // without any server answers.
        private fun api() = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DefaultApi::class.java)) { _, _, _ -> null } as DefaultApi
    })

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        Realm.init(context)
        // Unconfined contexts run state updates on the calling thread, so the state is current as
        // soon as a call returns.
        Mavericks.viewModelConfigFactory =
            MavericksViewModelConfigFactory(false, Dispatchers.Unconfined, Dispatchers.Unconfined, Dispatchers.Unconfined)
        // Trampoline runs io-scheduled work on the calling thread. tearDown resets the plugins so
        // later tests get the default scheduler.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val holder = EncryptedPreferencesHolder(context)
        val keys = KeyStoreWrapper(java.security.KeyStore.getInstance("AndroidKeyStore"), AesKeyGenerator(DefaultKeySpecGenerator(context)))
        val legacy = EncryptedStore("passcode", keys, ValueCipher(AesGcmCipherFactory(), AndroidBase64Converter()), context.getSharedPreferences("legacy", Context.MODE_PRIVATE))
        passcodes = PasscodeStore(holder, PasscodeManagerCompat(legacy))
        // RealmManager shares the preferences holder with the passcode store.
        realmManager = RealmManager(holder)
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun model() = RegisterPasscodeViewModel(
        RegisterPasscodeState(),
        RegisterPasscodeArgs(OAuthTokenResponse(accessToken = "token", resourceServer = "http://localhost/"), Guest(id = 1, uid = "guest-1")),
        RegisterPasscode(passcodes, realmManager, RealmKeyStore(EncryptedPreferencesHolder(context)), service, tokens),
        ChangePasscode(passcodes),
    )

    private fun RegisterPasscodeViewModel.enter(passcode: String) {
        // Turns each character into its digit value, for example '2' - '0' = 2, then confirms the
        // entry.
        passcode.forEach { appendDigit(it - '0') }
        confirm()
    }

    @Test
    fun passcodeEnteredTwiceIsStoredAndUnlocks() {
        val model = model()
        model.enter("2580")
        model.enter("2580")
        withState(model) { assertTrue(it.registerAsync is Success) }
        assertTrue(passcodes.verifyPasscode("2580"))
        assertTrue(realmManager.isUnlocked())
        assertEquals("token", tokens.stored?.token)
        // Exactly one service was created, for the resource server of the args' token response.
        assertEquals(listOf("http://localhost/"), resourceServers)
    }

    @Test
    fun differentSecondEntryShowsMismatchAndStartsOver() {
        val model = model()
        model.enter("2580")
        model.enter("1111")
        withState(model) {
            assertEquals(PasscodeMatchResult.NotMatch, it.error)
            assertEquals(RegisterPhase.Drafting, it.status)
            assertEquals("", it.currentPasscode)
        }
        assertFalse(passcodes.hasPasscode())
    }
}
