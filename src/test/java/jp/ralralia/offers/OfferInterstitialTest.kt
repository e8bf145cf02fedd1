package jp.ralralia.offers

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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StubServer

// The offer interstitial from the server replacement: it offers none, so the guest is ineligible; an
// unreachable server shows the error screen.
@RunWith(RobolectricTestRunner::class)
class OfferInterstitialTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = StubServer.stop()

    private fun shownTexts(view: View): List<String> {
        fun root(v: View): RootForTest? = v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        return root(view)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    /** Opens the offer deep link's screen as the router does and waits for the message. */
    private fun assertShown(messageId: Int) {
        val offer = Robolectric.buildActivity(OfferActivity::class.java, IntentFactoryImpl().forSearchActivity(app, "partner-1")).setup()
        val message = app.getString(messageId)
        repeat(300) { if (message !in shownTexts(offer.get().window.decorView)) { Thread.sleep(100); SignedInApp.idle() } }
        assertTrue(message in shownTexts(offer.get().window.decorView))
    }

    // The offer deep link's screen, as the router opens it for a signed-in guest.
    @Test
    fun anOfferTheServerDoesNotGiveShowsTheIneligibleScreen() {
        SignedInApp.signUp()
        assertShown(R.string.offer_ineligible_message)
    }

    // The same screen when the server replacement cannot be reached.
    @Test
    fun anUnreachableServerShowsTheErrorScreen() {
        SignedInApp.signUp()
        StubServer.stop()
        assertShown(R.string.offer_error_message)
    }
}
