package jp.ralralia.offers

import android.os.Looper
import app.budget2.OfferRepository
import org.robolectric.Shadows.shadowOf
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import jp.ralralia.vault.signedInApi
import server.StubServer

// The offer interstitial's state from the server replacement: it offers none, so the guest is ineligible;
// an unreachable server shows the error screen.
@RunWith(RobolectricTestRunner::class)
class OfferInterstitialTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val api = signedInApi("guest@example.com", RxJava3CallAdapterFactory.create())

    @After
    fun tearDown() = StubServer.stop()

    private fun load(): OfferInterstitialViewModel.State {
        val state = OfferInterstitialViewModel(OfferRepository(api)).loadOffer("partner-1")
        assertEquals(OfferInterstitialViewModel.State.Loading, state.value)
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); if (state.value != OfferInterstitialViewModel.State.Loading) return state.value; Thread.sleep(100) }
        return state.value
    }

    @Test
    fun anOfferTheServerDoesNotGiveIsIneligible() {
        assertEquals(OfferInterstitialViewModel.State.Ineligible, load())
    }

    @Test
    fun anUnreachableServerShowsTheError() {
        StubServer.stop()
        assertEquals(OfferInterstitialViewModel.State.Error, load())
    }
}
