/*
 * Drives the OAuth bank connection view model from a Realm store holding one institution and a
 * signed-in API on StubServer. The view model first exposes the institution's authorization URL.
 * startAuthorization then asks the server, through OAuthConnectUseCase, for a web token whose URL
 * and base64url-encoded state are used for the browser hand-off, and it sends one analytics event.
 * awaitState pumps the main looper and polls the Mavericks state until the wanted value appears.
 */
package jp.ralralia.vault

import analytics.Analytics
import analytics.AnalyticsEvent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.account.store.GuestQueries
import app.account.store.InstitutionRepository
import app.account.store.LatestEntryRepository
import app.account2.InstitutionEntity
import app.config2.NavigationIntentFactory
import app.config2.SyreRoRepository
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import dagger.Lazy
import java.lang.reflect.Proxy
import java.util.Base64
import jp.ralralia.core.OAuthInstitutionType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class APIInstitutionViewModelTest {
    /**
     * Events recorded by the single sink given to Analytics below.
     */
    private val tracked = mutableListOf<AnalyticsEvent>()
    /**
     * Analytics is built from a set of sinks; the one here only records track calls and ignores
     * user id, user properties and reset.
     */
    private val analytics = Analytics(setOf(object : Analytics {
        override fun track(event: AnalyticsEvent) { tracked += event }
        override fun setUserId(guestUid: String) = Unit
        override fun setUserProperties(properties: analytics.UserProperties) = Unit
        override fun reset() = Unit
    }))
    /**
     * A dynamic proxy whose every method returns null, giving SyreRoRepository a
     * NavigationIntentFactory that builds no intents.
     */
    private val router = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NavigationIntentFactory::class.java)) { _, _, _ -> null }
        as NavigationIntentFactory

    @After
    fun tearDown() = StubServer.stop()

    /**
     * Idles the main looper, reads the state through withState, and returns the first non-null
     * value; it gives up after 200 rounds of 20 ms, about 4 s.
     */
    private fun <T> APIInstitutionViewModel.awaitState(read: (APIInstitutionViewModel.State) -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            withState(this, read)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("state not reached")
    }

    @Test
    fun connectingABankGetsAStateFromTheServerForTheBrowserHandOff() {
        // Mavericks has to be initialized before a MavericksViewModel is created.
        Mavericks.initialize(ApplicationProvider.getApplicationContext())
        val api = signedInApi()
        // Institution 7 matches NewInstitution(7) below and carries the entity key and
        // authorization URL that the checks expect.
        val realm = realmWith(InstitutionEntity(
            institutionId = 7, displayName = "OAuth Bank", entityKey = "bank-key", institutionType = "bank",
            groupPrimaryKey = "g1", oauthAuthorizationUrl = "https://bank.example/oauth",
        ))
        val vm = APIInstitutionViewModel(
            APIInstitutionViewModel.State(), InstitutionRepository(realm), OAuthInstitutionType.NewInstitution(7),
            OAuthConnectUseCase(Lazy { api }), analytics,
            SyreRoRepository(LatestEntryRepository(realm), GuestQueries(realm), api, router),
        )
        // ifEmpty turns the initially empty URL into null, so awaitState keeps waiting until the
        // institution has been read.
        assertEquals("https://bank.example/oauth", vm.awaitState { it.authorizationUrl.ifEmpty { null } })
        vm.startAuthorization()
        // Only a Success carries the token; any other async state gives null, so polling
        // continues.
        val token = vm.awaitState { (it.webToken as? Success)?.invoke() }
        assertEquals("https://bank.example/oauth", token.url)
        // The state is URL-safe base64; once decoded, it must contain the entity key between bars
        // followed by the callback with entityKey=bank-key.
        assertTrue(String(Base64.getUrlDecoder().decode(token.state)).contains("|bank-key|mtree://oauth-connect?&entityKey=bank-key"))
        // Exactly one event was tracked, and it was this one.
        assertEquals(listOf("vault_auth_and_connect_selected"), tracked.map { it.eventName })
    }
}
