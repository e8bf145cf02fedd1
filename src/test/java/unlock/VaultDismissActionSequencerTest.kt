/*
 * Runs three scenarios through the local run helper. Each one clears the shown flag and builds a
 * fresh sequencer over the shared preferences, the Firebase Remote Config instance and a
 * repository whose API and intent factory are null-returning proxies. It calls onVaultLaunched and
 * then skip, as asked, before start, and returns the trigger that actions then holds. The last
 * check reads the flag straight from the preferences.
 */
package unlock

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.account.store.GuestQueries
import app.account.store.LatestEntryRepository
import app.config2.NavigationIntentFactory
import app.config2.SyreRoRepository
import app.paywall2.PaywallTrigger
import app.prefs.PreferenceKey
import app.prefs.writeBoolean
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.lang.reflect.Proxy
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.vault.realmWith
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Back on the home screen after the balances tab opened the vault (where a free guest's first service
// set the flag), the onboarding paywall is shown once; opening another add-account screen skips it.
@RunWith(RobolectricTestRunner::class)
class VaultDismissActionSequencerTest {
    /**
     * A JDK dynamic proxy of T whose every method returns null; T must be an interface, and
     * calling one of its methods that has a primitive return type throws NullPointerException.
     */
    private inline fun <reified T> none(): T = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun theOnboardingPaywallFollowsTheVaultOnceUnlessSkipped() {
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("dismiss", Context.MODE_PRIVATE)
        val realm = realmWith()
        val syreRo = SyreRoRepository(LatestEntryRepository(realm), GuestQueries(realm), none<RalraliaApi>(), none<NavigationIntentFactory>())
        fun run(launch: Boolean, skip: Boolean): PaywallTrigger? = runBlocking {
            // Cleared on each run, so every scenario starts with the paywall unshown whatever an
            // earlier run wrote to these preferences.
            prefs.writeBoolean(PreferenceKey.OnboardingPaywallHasShown, false)
            val sequencer = VaultDismissActionSequencer(prefs, syreRo, FirebaseRemoteConfig.getInstance())
            if (launch) sequencer.onVaultLaunched()
            if (skip) sequencer.skip()
            sequencer.start()
            sequencer.actions.value
        }
        assertNull(run(launch = false, skip = false))
        assertNull(run(launch = true, skip = true))
        assertEquals(PaywallTrigger.OnboardingPaywall.instance, run(launch = true, skip = false))
        // Shown once: the trigger marks it as shown.
        assertEquals(true, prefs.getBoolean(PreferenceKey.OnboardingPaywallHasShown.value, false))
    }
}
