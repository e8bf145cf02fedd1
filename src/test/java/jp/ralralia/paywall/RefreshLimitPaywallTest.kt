/*
 * Signs a guest up with a linked bank, opens home with the refresh button switched on, and asks
 * ExpensesPlan to refresh twice under the sync chain's unique name. After the first refresh it
 * expects no paywall. After the second it polls for one and reads the PaywallArgs it carries.
 * Remote config values and the stub server are reset after each test.
 */
package jp.ralralia.paywall

import android.content.Intent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import expense.ExpensesPlan
import jp.ralralia.core.PaywallArgs
import jp.ralralia.core.PaywallContextualFeature
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.ralralia.view.summary.MTSummaryCardActivity
import jp.ralralia.vault.VaultScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

// Home's refresh on the free plan: the first of the day updates the linked service; the server refuses a
// second as refreshable when paid, and home opens the paywall for the refresh limit.
@RunWith(RobolectricTestRunner::class)
class RefreshLimitPaywallTest {
    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    @After
    fun tearDown() {
        remoteConfig.values.clear()
        StubServer.stop()
    }

    @Test
    fun aFreeGuestsSecondRefreshOfTheDayOpensTheRefreshLimitPaywall() {
        remoteConfig.values.clear()
        remoteConfig.values["balances_screen_show_refresh_button"] = "true"
        val homeIntent = SignedInApp.signUp()
        VaultScreens.linkedBank()
        val home = Robolectric.buildActivity(MTSummaryCardActivity::class.java, homeIntent).setup().get()
        SignedInApp.idle(3)
        // Each call drains every activity home has started so far, since generateSequence stops at
        // the first null, and keeps only paywall starts; a later call therefore sees only newer
        // ones.
        val paywalls = { generateSequence { shadowOf(home).nextStartedActivity }.filter { it.component?.className == PaywallActivity::class.java.name }.toList() }
        ExpensesPlan.refresh(home, "worker:sync_refresh_all")
        SignedInApp.idle(3)
        assertEquals(emptyList<Intent>(), paywalls())

        ExpensesPlan.refresh(home, "worker:sync_refresh_all")
        var opened = emptyList<Intent>()
        // At most 600 rounds of 50 ms, about thirty seconds, and the loop stops doing work once a
        // paywall has been seen.
        repeat(600) { if (opened.isEmpty()) { SignedInApp.idle(); opened = paywalls(); Thread.sleep(50) } }
        assertEquals(PaywallContextualFeature.RefreshLimit, opened.single().getParcelableExtra<PaywallArgs>("mavericks:arg")!!.feature)
    }
}
