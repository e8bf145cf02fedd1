package jp.ralralia.offers

import android.os.Looper
import app.budget2.OfferRepository
import org.robolectric.Shadows.shadowOf
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.intent.IntentFactoryImpl
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.SignedInApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import jp.ralralia.vault.signedInApi
import server.StubServer

// The offer interstitial from the server replacement: it offers none, so the guest is ineligible; an
// unreachable server shows the error screen.
@RunWith(RobolectricTestRunner::class)
class OfferInterstitialTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val api by lazy { signedInApi("guest@example.com", RxJava3CallAdapterFactory.create()) }

    @After
    fun tearDown() = StubServer.stop()

    private fun load(): OfferInterstitialViewModel.State {
        val state = OfferInterstitialViewModel(OfferRepository(api)).loadOffer("partner-1")
        assertEquals(OfferInterstitialViewModel.State.Loading, state.value)
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); if (state.value != OfferInterstitialViewModel.State.Loading) return state.value; Thread.sleep(100) }
        return state.value
    }

    private fun shownTexts(view: View): List<String> {
        fun root(v: View): RootForTest? = v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        return root(view)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    // The offer deep link's screen, as the router opens it for a signed-in guest.
    @Test
    fun anOfferTheServerDoesNotGiveShowsTheIneligibleScreen() {
        SignedInApp.signUp()
        val offer = Robolectric.buildActivity(OfferActivity::class.java, IntentFactoryImpl().forSearchActivity(app, "partner-1")).setup()
        val message = app.getString(R.string.offer_ineligible_message)
        repeat(50) { if (message !in shownTexts(offer.get().window.decorView)) { Thread.sleep(100); SignedInApp.idle() } }
        assertTrue(message in shownTexts(offer.get().window.decorView))
    }

    @Test
    fun anUnreachableServerShowsTheError() {
        api // signed in first
        StubServer.stop()
        assertEquals(OfferInterstitialViewModel.State.Error, load())
    }
}
