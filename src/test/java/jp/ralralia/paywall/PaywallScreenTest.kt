/*
 * Opens PaywallActivity through IntentFactoryImpl after SignedInApp.signUp, with two plans listed
 * on StandInBillingClient, and checks what the screen shows and stores. View text is gathered by
 * walking visible TextViews. Compose buttons are found through the semantics tree of the first
 * RootForTest and clicked by invoking their OnClick action. A purchase set with setPurchase goes
 * through the screen to StubServer, and the granted level is then read from the stored
 * GuestProfile.
 */
package jp.ralralia.paywall

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.account2.GuestProfile
import app.enums.Screen
import app.intent.IntentFactoryImpl
import com.android.billingclient.api.StandInBillingClient
import com.android.billingclient.api.StandInBillingClient.Offer
import jp.ralralia.core.PaywallArgs
import jp.ralralia.core.PaywallContextualFeature
import jp.ralralia.database.model.support.SubscriptionLevel
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.MTApplication
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.ralralia.common.SignedInApp.idle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StubServer

// The paywall as the program opens it for a signed-in guest: the plans and prices come from the
// billing stand-in; subscribing buys through it, the server validates the receipt and the granted
// plan is stored; unpaid, nothing changes. Its link opens the features table.
@RunWith(RobolectricTestRunner::class)
class PaywallScreenTest {
    private val app = ApplicationProvider.getApplicationContext<MTApplication>()

    @After
    fun tearDown() = StubServer.stop()

    /**
     * Skips any view that is not VISIBLE, along with its whole subtree, so hidden screens add no
     * text. Texts come in depth-first order.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    // Clicks the Compose button that shows this text, as a tap does.
    private fun clickText(view: View, text: String) {
        // Depth-first search that returns the first view implementing RootForTest, which hosts
        // Compose content, or null if there is none.
        fun root(v: View): RootForTest? = v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // Merged semantics put a button's text on its clickable node, so the matched node carries
        // the OnClick action. first throws when no node shows the text.
        root(view)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Reads the first GuestProfile through SignedInApp.store and throws if none is stored.
     */
    private fun storedLevel() = SignedInApp.store { it.where(GuestProfile::class.java).findFirst()!!.subscriptionLevelEnum }

    private fun signedInWithPlansOnSale() {
        // Lists the plans before signing up, so both offers exist when the paywall opens.
        StandInBillingClient.reset()
        StandInBillingClient.listProduct("com.getmoneytree.grow", Offer("monthly", 480_000_000, "¥480"), Offer("yearly", 4_800_000_000, "¥4,800"))
        SignedInApp.signUp()
    }

    @Test
    fun subscribingBuysTheSelectedPlanOnlyWhenTheStoreSellsIt() {
        signedInWithPlansOnSale()
        val intent = IntentFactoryImpl().forPaywallActivity(app, PaywallArgs(feature = PaywallContextualFeature.Budgets, entryPoint = Screen.Spending))
        val paywall = Robolectric.buildActivity(PaywallActivity::class.java, intent).setup()
        idle(3)
        val root = paywall.get().window.decorView
        assertTrue(texts(root).containsAll(listOf("¥480", "¥4,800")))
        // Its link opens the plan's features table, and the up arrow returns to the plans.
        root.findViewById<View>(R.id.paywall_restore_button).performClick()
        idle(3)
        assertTrue(texts(root).containsAll(listOf(app.getString(R.string.paywall_item_header_title), app.getString(R.string.paywall_item_grow_intro_title))))
        paywall.get().onSupportNavigateUp()
        idle(3)
        val subscribe = root.findViewById<TextView>(R.id.paywall_subscribe_button)
        assertTrue(subscribe.isEnabled)

        // Unpaid: the store's flow is cancelled and the guest stays free.
        subscribe.performClick()
        idle(3)
        // With no purchase set, the screen stays open and the stored level does not change.
        assertFalse(paywall.get().isFinishing)
        assertEquals(SubscriptionLevel.Free, storedLevel())

        // Both sides are set before the second click: the billing client returns a purchase, and
        // StubServer grants this guest the grow level.
        StandInBillingClient.setPurchase("com.getmoneytree.grow", "token-1")
        StubServer.setPurchaseLevel("guest@example.com", "grow")
        subscribe.performClick()
        // Polls up to 300 times at 100 ms, about 30 seconds, because validation and finishing
        // happen asynchronously.
        repeat(300) { if (!paywall.get().isFinishing) { Thread.sleep(100); idle() } }
        assertTrue(paywall.get().isFinishing)
        assertEquals(SubscriptionLevel.Grow, storedLevel())
    }

    @Test
    fun theGiftTrialWelcomeClosesAndItsEndLeadsToThePlans() {
        signedInWithPlansOnSale()
        // Null args with false open the gift trial welcome, titled with the onboarding title. With
        // true, below, the end screen opens instead.
        val welcome = Robolectric.buildActivity(PaywallActivity::class.java, IntentFactoryImpl().forPaywallActivity(app, null, false)).setup()
        assertEquals(app.getString(R.string.ds3_paywall_onboarding_title), welcome.get().supportActionBar!!.title)
        idle(3)
        clickText(welcome.get().window.decorView, app.getString(R.string.giftwall_button))
        // The welcome finishes straight from the tap, with no idling in between.
        assertTrue(welcome.get().isFinishing)

        val end = Robolectric.buildActivity(PaywallActivity::class.java, IntentFactoryImpl().forPaywallActivity(app, null, true)).setup()
        assertEquals(app.getString(R.string.ds3_paywall_confirm_title), end.get().supportActionBar!!.title)
        idle(3)
        // The end screen's button leads to the plans, so both prices show after idling.
        clickText(end.get().window.decorView, app.getString(R.string.end_of_gift_trial_button))
        idle(3)
        assertTrue(texts(end.get().window.decorView).containsAll(listOf("¥480", "¥4,800")))
    }
}
