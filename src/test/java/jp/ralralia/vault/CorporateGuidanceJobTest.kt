/*
 * One test that leads a guest from an unpaid corporate bank to its guidance screen.
 * StandInBillingClient is reset and given the two corporate products; the first click on the bank
 * starts the paywall. Once a yearly purchase is set in the billing client and the corporate level
 * in StubServer, subscribing on the paywall and a guest sync bring the plan to the profile, and
 * the same list then shows guidance. Waits are polling loops that sleep 50 ms and idle the app, up
 * to 600 rounds each, so about 30 seconds at most.
 */
package jp.ralralia.vault

import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import app.intent.IntentFactoryImpl
import com.android.billingclient.api.StandInBillingClient
import com.android.billingclient.api.StandInBillingClient.Offer
import jp.ralralia.paywall.PaywallActivity
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.sync.SyncGuestWorker
import jp.ralralia.vault.VaultScreens.app
import jp.ralralia.vault.VaultScreens.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StubServer

// A corporate bank is behind the corporate plan: unpaid, picking it opens the paywall; once bought, its
// guidance, under the bank's name, offers the certificate guide (the bank's page) and the log-in.
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class CorporateGuidanceJobTest {
    @Test
    fun aCorporateBankOpensThePaywallUntilBoughtThenItsGuidanceLeadsToTheCertificateGuideAndTheLogIn() {
        // Resetting first makes the listings below the only known products for this test.
        StandInBillingClient.reset()
        StandInBillingClient.listProduct("jp.ralralia.corporate.monthly.20180517", Offer("monthly", 9_800_000_000, "¥9,800"))
        StandInBillingClient.listProduct("jp.ralralia.corporate.yearly.20180517", Offer("yearly", 98_000_000_000, "¥98,000"))
        SignedInApp.signUp()
        VaultScreens.sync()
        val list = Robolectric.buildActivity(InstitutionListActivity::class.java, IntentFactoryImpl().forSettingsActivity(app)).setup().get()
        (list.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.search).actionView as SearchView).setQuery("corporate", false)
        texts(list) { "corporate_bank" in it }
        VaultScreens.click(list, "corporate_bank")
        // Unpaid, the row's click starts the paywall and nothing else.
        val paywallIntent = shadowOf(list).nextStartedActivity
        assertEquals(PaywallActivity::class.java.name, paywallIntent.component!!.className)

        // Both the billing purchase and the guest's level on the server are set before the paywall
        // is built, so both are in place when subscribe is pressed.
        StandInBillingClient.setPurchase("jp.ralralia.corporate.yearly.20180517", "token-corporate")
        StubServer.setPurchaseLevel("guest@example.com", "corporate")
        val paywall = Robolectric.buildActivity(PaywallActivity::class.java, paywallIntent).setup().get()
        // Idling before the click lets the paywall's start-up work run first.
        SignedInApp.idle(3)
        paywall.findViewById<View>(jp.ralralia.ralralia.R.id.paywall_subscribe_button).performClick()
        // The loop stops as soon as the paywall is finishing; it asserts nothing, so a paywall
        // that never finishes only shows up in the later checks.
        repeat(600) { if (!paywall.isFinishing) { Thread.sleep(50); SignedInApp.idle() } }
        // The bought plan reaches the guest's profile with the program's guest sync.
        VaultScreens.sync(SyncGuestWorker::class.java)

        // The same list is clicked again; with the plan synced, the bank now opens guidance in
        // place, titled with the entity key.
        VaultScreens.click(list, "corporate_bank")
        texts(list) { "Set up a certificate" in it }
        assertEquals("corporate_bank", list.supportActionBar!!.title)
        VaultScreens.click(list, "Set up a certificate")
        // loaded() is null while the guidance web view is absent or has loaded nothing, so the
        // poll below runs until a URL appears.
        fun loaded() = list.findViewById<WebView>(jp.ralralia.ralralia.R.id.corporate_cert_guidance_web)?.let { shadowOf(it).lastLoadedUrl }
        repeat(600) { if (loaded() == null) { Thread.sleep(50); SignedInApp.idle() } }
        assertEquals("https://bank.example/corporate/certificate", loaded())

        VaultScreens.click(list, "Continue to log in")
        val form = shadowOf(list).nextStartedActivity
        assertEquals(MTInputCredentialActivity::class.java.name, form.component!!.className)
        // single fails unless the store holds exactly one corporate bank; the default 0 stands for
        // a missing institution_id extra and would fail the match.
        assertEquals(StubServer.store.institutions.values.single { it.entityKey == "corporate_bank" }.id, form.getLongExtra("institution_id", 0))
    }
}
