/*
 * Checks GuestConfirmation, which reads the stored guest through LatestEntryRepository and asks
 * the server, through the unauthorised API, to send that guest's confirmation mail. The guest is
 * fetched from StubServer with a signed-in API and copied into a realm. The answer is a Single
 * that the await helper collects while running the main looper. A refused request answers false
 * and sends no mail.
 */
package app.security

import android.app.Application
import android.os.Looper
import io.reactivex.rxjava3.core.Single
import androidx.test.core.app.ApplicationProvider
import app.account.store.LatestEntryRepository
import app.account2.GuestProfile
import app.config2.ApiConfigurationDelegate
import app.config2.DefaultAppConfig
import app.di2.InterceptorModule
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import jp.ralralia.network.client.UnAuthorizedApiService
import jp.ralralia.network.okhttp.HttpClientConfig
import jp.ralralia.vault.realmWith
import jp.ralralia.vault.signedInApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import server.StubServer

// The e-mail banner's "send again": the stored guest's address goes to the server replacement.
@RunWith(RobolectricTestRunner::class)
class GuestConfirmationTest {

    // The Realm query answers on the main looper, so it is run while the answer is awaited.
    private fun <T : Any> Single<T>.await(): T {
        // Subscribes once, then runs up to 500 rounds of checking for a value, idling the main
        // looper and sleeping 10 ms, about five seconds in all.
        val observer = test()
        repeat(500) {
            if (observer.values().isNotEmpty()) return observer.values().first()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // No value in time fails the test instead of hanging.
        throw AssertionError("no answer")
    }

    @Test
    fun sendsTheConfirmationMailAndAnswersFalseWhenTheServerRefuses() {
        val api = signedInApi()
        val guest = api.client.getCurrentGuest().blockingFirst().guest
        val realm = realmWith(GuestProfile().apply { updateFromGuest(guest) })
        val app = ApplicationProvider.getApplicationContext<Application>()
        val config = ApiConfigurationDelegate(DefaultAppConfig)
        val http = HttpClientConfig("test", 15, TimeUnit.SECONDS)
        val interceptors = setOf(
            InterceptorModule.provideApiConfigurationInterceptor(config),
            InterceptorModule.provideLanguageInterceptor(app),
            InterceptorModule.provideUserAgentInterceptor(http),
            InterceptorModule.provideServerAddressInterceptor(),
        )
        // Calls run on the io scheduler, away from the main looper that the helper idles.
        val unauthorized = UnAuthorizedApiService(config, interceptors, RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()), http).service
        val confirmation = GuestConfirmation(LatestEntryRepository(realm), unauthorized)
        val mails = StubServer.store.mails

        assertTrue(confirmation.confirmGuest().await())
        // The mail goes to the address of the guest that signedInApi signs in.
        assertEquals("vault@example.com", mails.last().first)

        // With the guest gone from the server, the request is refused.
        StubServer.store.deleteGuest(guest.id)
        val sent = mails.size
        assertFalse(confirmation.confirmGuest().await())
        // No new mail was recorded for the refused request.
        assertEquals(sent, mails.size)
        realm.runInTransaction { it.deleteAll() } // the realm outlives this test
    }
}
