/*
 * Tests PaywallViewModel with a real PurchaseValidator over a signed-in API client and a
 * SubscriptionSaver that writes to a named Realm. setUp installs the key store provider, copies
 * the server's current guest into that Realm as a GuestProfile, and lists monthly and yearly
 * offers on StandInBillingClient. Each test therefore starts with one stored profile and two
 * plans. Tests feed products or validation requests to the model, drain the main looper, and read
 * its LiveData results or the stored subscription level.
 */
package jp.ralralia.paywall

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.account.store.SubscriptionSaver
import app.account2.GuestProfile
import app.auth3.RealmConfigAccessor
import app.auth3.RealmMigrations
import app.auth3.SecureRealmProvider
import app.billing.BillingClientManager
import app.config2.ToggleSource
import app.crypto.EncryptedPreferencesHolder
import app.crypto.RealmManager
import app.paywall.PurchaseValidator
import androidkeystore.AndroidKeyStoreStandIn
import com.android.billingclient.api.StandInBillingClient
import com.android.billingclient.api.StandInBillingClient.Offer
import io.reactivex.rxjava3.core.Flowable
import io.realm.Realm
import io.realm.RealmConfiguration
import jp.ralralia.database.model.support.SubscriptionLevel
import jp.ralralia.network.client.model.ValidateSubscriptionRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import jp.ralralia.vault.signedInApi
import server.StubServer

// The paywall's rules (PaywallScreenTest buys through the screen): the plans from the billing stand-in,
// receipts validated by the stand-in server through PurchaseValidator, the plan the server grants stored.
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PaywallPurchaseTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val api = signedInApi("guest@example.com", RxJava3CallAdapterFactory.create())
    private lateinit var realmConfig: RealmConfiguration
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private lateinit var viewModel: PaywallViewModel

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        Realm.init(app)
        realmConfig = RealmConfiguration.Builder().name("paywall").build()
        // Every accessor path returns the same configuration, so SecureRealmProvider and the
        // tests' Realm.getInstance calls open one database.
        val accessor = object : RealmConfigAccessor {
            override fun loadRealmConfig() = realmConfig
            override fun observeRealmConfigs() = flowOf(realmConfig)
            override fun observeConfig() = Flowable.just(realmConfig)
        }
        val realm = SecureRealmProvider(RealmManager(EncryptedPreferencesHolder(app)), RealmMigrations(), accessor)
        viewModel = PaywallViewModel(PurchaseValidator(api, SubscriptionSaver(realm)))
        val guest = api.client.getCurrentGuest().blockingFirst().guest
        // storedLevel reads the first stored profile, so this copy of the server's guest is the
        // one whose level the tests check.
        Realm.getInstance(realmConfig).use { r -> r.executeTransaction { it.copyToRealm(GuestProfile().apply { updateFromGuest(guest) }) } }
        // Reset before listing so products from an earlier test do not remain.
        StandInBillingClient.reset()
        StandInBillingClient.listProduct("com.getmoneytree.grow", Offer("monthly", 480_000_000, "¥480"), Offer("yearly", 4_800_000_000, "¥4,800"))
    }

    @After
    fun tearDown() = StubServer.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Throws if no GuestProfile is stored, which setUp prevents.
     */
    private fun storedLevel() = Realm.getInstance(realmConfig).use { it.where(GuestProfile::class.java).findFirst()!!.subscriptionLevelEnum }

    private fun validate(request: ValidateSubscriptionRequest): SubscriptionValidation? {
        val result = viewModel.validationResult
        var answer: SubscriptionValidation? = null
        // observeForever records values without a lifecycle owner. The observer is never removed.
        result.observeForever { answer = it }
        viewModel.requestValidation(request)
        // Up to 50 rounds: idle the main looper, return as soon as an answer exists, otherwise
        // sleep 100 ms. That is about five seconds, after which the result is null.
        repeat(50) { idle(); if (answer != null) return answer; Thread.sleep(100) }
        return answer
    }

    @Test
    fun theYearlyPlanIsSelectedFirstWithItsSavingsOverTwelveMonths() {
        // A toggle that is off with an empty label. The idle after it lets the manager publish its
        // plans before they are read.
        val billing = BillingClientManager(app, object : ToggleSource { override val isEnabled = false; override val label = "" }, scope)
        idle()
        viewModel.onProductsLoaded(billing.getPlansLiveData().value!!)
        idle()
        val loaded = viewModel.productResult.value as PaywallState.Loaded
        // Twelve monthly payments of ¥480 cost ¥5,760, and ¥4,800 saves ¥960, about 16.7 percent.
        // That matches 16 with the fraction dropped.
        assertEquals(16, loaded.paywallProductItems.yearlySavings)
        assertEquals(loaded.paywallProductItems.yearly, viewModel.selectedPlan.value)
    }

    @Test
    fun aReceiptTheServerGrantsNothingForLeavesTheGuestFree() {
        // The validation reports valid even though the server grants no plan for this receipt, so
        // the stored level stays Free.
        assertEquals(SubscriptionValidation.ValidSubscription, validate(ValidateSubscriptionRequest(app.packageName, "com.getmoneytree.grow", "forged")))
        assertEquals(SubscriptionLevel.Free, storedLevel())
    }

    @Test
    fun aFailedValidationIsReportedInvalid() {
        // With the server stopped the request fails, and the model reports InvalidSubscription.
        StubServer.stop()
        assertEquals(SubscriptionValidation.InvalidSubscription, validate(ValidateSubscriptionRequest(app.packageName, "com.getmoneytree.grow", "t")))
    }

    @Test
    fun withNoPlansTheLoadFails() {
        viewModel.onProductsLoaded(emptyList())
        idle()
        assertTrue(viewModel.productResult.value is PaywallState.Failure)
    }
}
