package jp.ralralia.paywall

import expense.ExpensesPlan
import android.view.View
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import jp.ralralia.sync.SyncCredentialsWorker
import app.groupsummary.SummaryBalancesFragment
import jp.ralralia.core.PaywallArgs
import jp.ralralia.core.PaywallContextualFeature
import jp.ralralia.network.client.model.SyreRoStatus
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.MTApplication
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.ralralia.view.summary.MTSummaryCardActivity
import jp.ralralia.vault.MTVaultActivity
import jp.ralralia.vault.VaultScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import server.StubServer

// The onboarding paywall as unlocking triggers it: a free guest adds a first service from home's empty
// balances through the vault; back on home, the paywall opens for the onboarding offer.
@RunWith(RobolectricTestRunner::class)
class OnboardingPaywallTest {
    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    @After
    fun tearDown() {
        remoteConfig.values.clear()
        StubServer.stop()
    }

    /** What home opens once the guest has added a first service from its empty balances; [signedUp] runs first. */
    private fun firstServiceAddedFromHome(signedUp: () -> Unit = {}): Intent {
        val app = ApplicationProvider.getApplicationContext<MTApplication>()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        remoteConfig.values.clear()
        val homeIntent = SignedInApp.signUp()
        signedUp()
        val homeController = Robolectric.buildActivity(MTSummaryCardActivity::class.java, homeIntent).setup()
        val home = homeController.get()
        val balances = home.supportFragmentManager.fragments.filterIsInstance<SummaryBalancesFragment>().single()
        val add = balances.requireView().findViewById<View>(R.id.action_button)
        repeat(300) { if (!add.isShown) { Thread.sleep(100); SignedInApp.idle() } }
        add.performClick()
        val vaultIntent = SignedInApp.nextStarted(home)
        homeController.pause().stop()

        // The guest links a bank in the vault (here on the server replacement, then the program's sync).
        val vault = Robolectric.buildActivity(MTVaultActivity::class.java, vaultIntent).setup()
        val bank = StubServer.store.institutions.values.first { it.entityKey == "bank" }.id
        val token = ExpensesPlan.call("/oauth/token", null, """{"client_id":"x","password":"password1","guest_login":"guest@example.com","grant_type":"password"}""")
            .getString("access_token")
        ExpensesPlan.call("/credentials.json", token, """{"institution_id":$bank,"key_values":{}}""")
        // The sync that the program queues when the guest comes back from linking.
        WorkManager.getInstance(app).enqueueUniqueWork("worker:sync_credentials", ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(SyncCredentialsWorker::class.java))
        repeat(300) { if ("bank" !in VaultScreens.texts(vault.get())) Thread.sleep(100) }
        vault.pause().stop().destroy()
        // Robolectric keeps one queue of started activities: what the vault opened (an empty vault opens
        // the institution list) is not home's.
        while (shadowOf(home).nextStartedActivity != null) Unit

        homeController.start().resume()
        return SignedInApp.nextStarted(home)
    }

    @Test
    fun aFirstServiceAddedFromHomeLeadsToTheOnboardingPaywall() {
        val paywall = firstServiceAddedFromHome()
        assertEquals(PaywallActivity::class.java.name, paywall.component!!.className)
        assertEquals(PaywallContextualFeature.Onboarding, paywall.getParcelableExtra<PaywallArgs>("mavericks:arg")!!.feature)
    }

    // A guest whom the server offers the gift trial gets its welcome in the onboarding paywall's place; the trial starts.
    @Test
    fun aGuestOfferedTheGiftTrialGetsItsWelcomeInsteadAndTheTrialStarts() {
        val welcome = firstServiceAddedFromHome {
            remoteConfig.values["gift_new_guest_first_credential"] = "true"
            StubServer.setGiftTrialStatus("guest@example.com", SyreRoStatus.Eligible)
        }
        assertEquals(false, welcome.getBooleanExtra("EXTRA_IS_GIFT_TRIAL_END", true))
        assertEquals(SyreRoStatus.Active, StubServer.store.trials["guest@example.com"])
        val screen = Robolectric.buildActivity(PaywallActivity::class.java, welcome).setup().get()
        assertEquals(screen.getString(R.string.ds3_paywall_onboarding_title), screen.supportActionBar!!.title)
    }
}
