/*
 * Runs UnlockActionSequencer against shared preferences, remote-config values and a
 * SyreRoRepository that talks to StubServer through a signed-in API. The realm provider gets a
 * config accessor with no configuration, so no guest or paid plan is stored and the guest reads as
 * free. unlock() starts the sequencer and reads the one trigger it chose, or null. Navigation is a
 * proxy that records the PaywallArgs of each paywall intent it is asked for. Preferences and
 * remote-config values are cleared before each test; after each test the remote-config values are
 * cleared again and the server is stopped.
 */
package app.paywall2

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.account.store.GuestQueries
import app.account.store.LatestEntryRepository
import app.auth3.RealmConfigAccessor
import app.auth3.RealmMigrations
import app.auth3.SecureRealmProvider
import app.config2.NavigationIntentFactory
import app.config2.SyreRoRepository
import app.crypto.EncryptedPreferencesHolder
import app.crypto.RealmManager
import app.enums.Screen
import app.paywall.PaywallGateException
import app.paywall.checkFeatureAccess
import app.prefs.PreferenceKey
import app.prefs.writeBoolean
import app.prefs.writeDateTime
import androidkeystore.AndroidKeyStoreStandIn
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.realm.Realm
import io.realm.RealmConfiguration
import java.lang.reflect.Proxy
import java.time.LocalDateTime
import jp.ralralia.core.PaywallArgs
import jp.ralralia.core.PaywallContextualFeature
import jp.ralralia.network.client.model.SyreRoStatus
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import jp.ralralia.vault.signedInApi
import server.StubServer

// Unlocking the app runs the paywall and review triggers in order, against the stand-in server; a guest
// with no paid plan (none stored) stays free.
@RunWith(RobolectricTestRunner::class)
class UnlockTriggersTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val api = signedInApi("guest@example.com", RxJava3CallAdapterFactory.create())
    private val opened = mutableListOf<PaywallArgs?>()
    /**
     * Any forPaywallActivity method records its second argument, and every call returns an empty
     * Intent.
     */
    private val router = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NavigationIntentFactory::class.java)) { _, method, args ->
        if (method.name.startsWith("forPaywallActivity")) opened += args[1] as PaywallArgs?
        Intent()
    } as NavigationIntentFactory
    private val preferences = app.getSharedPreferences("paywall", Context.MODE_PRIVATE)
    private val remoteConfig = FirebaseRemoteConfig.getInstance()
    private lateinit var sequencer: UnlockActionSequencer
    private lateinit var repository: SyreRoRepository

    @Before
    fun setUp() {
        // Installed before Realm and the encrypted preferences holder are set up.
        AndroidKeyStoreStandIn.install()
        Realm.init(app)
        // No stored configuration and empty streams, so the realm provider sees no signed-in
        // guest.
        val noGuest = object : RealmConfigAccessor {
            override fun loadRealmConfig(): RealmConfiguration? = null
            override fun observeRealmConfigs() = emptyFlow<RealmConfiguration>()
            override fun observeConfig() = io.reactivex.rxjava3.core.Flowable.empty<RealmConfiguration>()
        }
        val realm = SecureRealmProvider(RealmManager(EncryptedPreferencesHolder(app)), RealmMigrations(), noGuest)
        repository = SyreRoRepository(LatestEntryRepository(realm), GuestQueries(realm), api, router)
        sequencer = UnlockActionSequencer(preferences, repository, remoteConfig)
        remoteConfig.values.clear()
        preferences.edit().clear().commit()
    }

    // The remote-config stand-in is one object for the JVM: later test classes start without these values.
    @After
    fun tearDown() {
        remoteConfig.values.clear()
        StubServer.stop()
    }

    /**
     * start picks a trigger, and actions then holds the one chosen, or null when none applies.
     */
    private fun unlock(): PaywallTrigger? = runBlocking { sequencer.start(); sequencer.actions.value }

    @Test
    fun aNewGuestGetsTheGiftTrialOnceThenNothingMore() {
        remoteConfig.values["gift_new_guest_first_credential"] = "true"
        StubServer.setGiftTrialStatus("guest@example.com", SyreRoStatus.Eligible)
        preferences.writeBoolean(PreferenceKey.OnboardingPaywallHasShown, false)

        // With the gift flag on and the server's status Eligible, the gift trial is chosen and
        // started, so the server then reports Active.
        assertEquals(PaywallTrigger.SyreRo(false), unlock())
        assertEquals(SyreRoStatus.Active, runBlocking { repository.getSyreRoStatus2() })

        // The gift trial took the onboarding paywall's place: a later unlock prompts nothing new.
        val next = UnlockActionSequencer(preferences, repository, remoteConfig)
        assertNull(runBlocking { next.start(); next.actions.value })
    }

    @Test
    fun withoutTheGiftAFreeGuestSeesTheOnboardingPaywallThenThePeriodicOne() {
        preferences.writeBoolean(PreferenceKey.OnboardingPaywallHasShown, false)
        // The first unlock records the onboarding paywall as shown, so the next unlock does not
        // offer it again.
        assertEquals(PaywallTrigger.OnboardingPaywall.instance, unlock())

        remoteConfig.values["periodic_paywall_enabled"] = "true"
        // A one-hour delay: 30 minutes since the last periodic paywall is too soon, and two hours
        // is enough.
        remoteConfig.values["periodic_paywall_delay_seconds"] = "3600"
        preferences.writeDateTime(PreferenceKey.PeriodicPaywallDate, LocalDateTime.now().minusMinutes(30))
        // The same sequencer is started twice below, once for each stored date.
        sequencer = UnlockActionSequencer(preferences, repository, remoteConfig)
        assertNull(unlock())
        preferences.writeDateTime(PreferenceKey.PeriodicPaywallDate, LocalDateTime.now().minusHours(2))
        assertEquals(PaywallTrigger.PeriodicPaywall.instance, unlock())
    }

    @Test
    fun aFreeGuestIsNeverAskedForAStoreReview() {
        remoteConfig.values["store_rating_request_enabled"] = "true"
        // Review is enabled and a purchase date is stored, yet a free guest gets no trigger.
        preferences.writeDateTime(PreferenceKey.UpgradePurchaseDate, LocalDateTime.now().minusDays(30))
        assertNull(unlock())
    }

    @Test
    fun theGiftTrialCompletesOnlyOnceStartedAndAnUnreadableStatusReadsAsCompleted() = runBlocking {
        StubServer.setGiftTrialStatus("guest@example.com", SyreRoStatus.Eligible)
        // Completing before starting is refused. After the start it succeeds and the status reads
        // Completed.
        assertEquals(false, repository.completeSyreRo2())
        assertEquals(true, repository.startSyreRo2())
        assertEquals(true, repository.completeSyreRo2())
        assertEquals(SyreRoStatus.Completed, repository.getSyreRoStatus2())
        StubServer.setGiftTrialStatus("guest@example.com", SyreRoStatus.Eligible)
        // With the server stopped the status cannot be read, and the repository reports Completed
        // rather than the Eligible set just before.
        StubServer.stop()
        assertEquals(SyreRoStatus.Completed, repository.getSyreRoStatus2())
    }

    @Test
    fun aLockedFeatureOpensThePaywallWhileUnpaid() {
        // For an unpaid guest the returned value is a PaywallGateException, and the paywall is
        // opened with the feature and the screen it was asked from.
        val error = repository.checkFeatureAccess(app, PaywallContextualFeature.Budgets, Screen.Spending).blockingGet()
        assertTrue(error is PaywallGateException)
        assertEquals(PaywallContextualFeature.Budgets, opened.single()!!.feature)
        assertEquals(Screen.Spending, opened.single()!!.entryPoint)
        assertNotNull(shadowOf(app).nextStartedActivity)
    }
}
