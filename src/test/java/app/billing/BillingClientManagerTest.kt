/*
 * Exercises BillingClientManager against StandInBillingClient, whose shared product list is reset
 * and refilled before every test. manager() builds the manager and runs the main looper so the
 * store connection and product queries finish before getPlansLiveData is read. Purchases and
 * purchase queries start on an unconfined coroutine scope, then the looper is run and the finished
 * result is taken with getCompleted. A test decides a purchase's outcome by calling setPurchase
 * beforehand; without one the flow ends as cancelled.
 */
package app.billing

import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.config2.ToggleSource
import app.paywall.filterByLevel
import app.paywall.toProductItem
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.StandInBillingClient
import com.android.billingclient.api.StandInBillingClient.Offer
import jp.ralralia.database.model.support.SubscriptionLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The paywall's billing side as PaywallFragment joins it: plans from the store, a purchase flow, owned purchases.
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class BillingClientManagerTest {
    /**
     * A disabled toggle labelled "release", passed to the manager as its toggle source.
     */
    private val release = object : ToggleSource {
        override val isEnabled = false
        override val label = "release"
    }
    /**
     * Unconfined runs async blocks at once on the calling thread, so after the looper goes idle
     * the Deferred is already complete and getCompleted does not throw.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @Before
    fun store() {
        // The client's state is shared, so it is cleared before each test and no purchase or
        // product carries over.
        StandInBillingClient.reset()
        // Prices are in micros: 480_000_000 micros is 480 in the displayed currency. The yearly
        // offer's trial is the ISO-8601 period P7D.
        StandInBillingClient.listProduct(
            "com.getmoneytree.grow",
            Offer("monthly", 480_000_000, "¥480"),
            Offer("yearly", 4_800_000_000, "¥4,800", freeTrialPeriod = "P7D"),
        )
        StandInBillingClient.listProduct("jp.ralralia.expenses.monthly.20180517", Offer("monthly", 980_000_000, "¥980"))
    }

    /**
     * Runs the main looper after construction, so the plans LiveData already holds a value when
     * tests read it.
     */
    private fun manager() = BillingClientManager(ApplicationProvider.getApplicationContext(), release, scope)
        .also { shadowOf(Looper.getMainLooper()).idle() }

    private fun buy(manager: BillingClientManager, plan: PlanModel): PurchaseResult {
        // launchPurchaseFlow needs an Activity; a resumed one is built for each purchase.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val result = scope.async { manager.launchPurchaseFlow(activity, plan) }
        shadowOf(Looper.getMainLooper()).idle()
        return result.getCompleted()
    }

    @Test
    fun plansComeFromTheStoreAndAPurchaseSetByTheTestIsBought() {
        val manager = manager()
        val grow = manager.getPlansLiveData().value!!.filterByLevel(SubscriptionLevel.Grow)
        assertEquals(listOf("com.getmoneytree.grow"), grow.map { it.productId })
        val yearly = grow.single().toProductItem("yearly")!!
        assertEquals("¥4,800", yearly.formattedPrice)
        // The P7D trial period comes out as 7 days.
        assertEquals(7, yearly.freeTrialDurationInDays)
        assertEquals(480_000_000, grow.single().toProductItem("monthly")!!.priceMicros)

        // Must be set before buy(); it decides that the next purchase flow succeeds with this
        // token.
        StandInBillingClient.setPurchase("com.getmoneytree.grow", "token-1")
        val result = buy(manager, yearly) as PurchaseResult.Success
        assertEquals("token-1", result.purchases.single().purchaseToken)
        // The completed purchase is now reported as owned.
        val owned = scope.async { manager.queryPurchases() }.getCompleted()
        assertEquals(listOf("com.getmoneytree.grow"), owned.single().products)
    }

    @Test
    fun unpaidUnlessTheTestSetsAPurchase() {
        val manager = manager()
        assertTrue(scope.async { manager.queryPurchases() }.getCompleted().isEmpty())
        val plan = manager.getPlansLiveData().value!!.filterByLevel(SubscriptionLevel.Expenses).single().toProductItem("monthly")!!
        // No purchase was set, so the flow ends with USER_CANCELED.
        val result = buy(manager, plan) as PurchaseResult.Failure
        assertEquals(BillingResponseCode.USER_CANCELED, result.error.responseCode)
        assertTrue(scope.async { manager.queryPurchases() }.getCompleted().isEmpty())
        // No listed product belongs to the Corporate level, so filtering gives an empty list.
        assertTrue(manager.getPlansLiveData().value!!.filterByLevel(SubscriptionLevel.Corporate).isEmpty())
    }
}
