package jp.ralralia.subscriptions

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import app.intent.IntentFactoryImpl
import java.time.LocalDate
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.ralralia.view.summary.LinkedBank
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The subscriptions overview as the router opens it (the insights tab's entry): a payment the guest made
// in two months is listed as a recurring one.
@RunWith(RobolectricTestRunner::class)
class SubscriptionsJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aPaymentMadeInTwoMonthsIsListed() {
        SignedInApp.signUp()
        LinkedBank.logIn()
        for (date in listOf(LocalDate.now(), LocalDate.now().minusMonths(1))) {
            LinkedBank.call("/transactions.json", """{"transaction":{"amount":-980,"description_guest":"Video club","date":"$date"}}""")
        }
        ActivityScenario.launch<SubscriptionsOverviewActivity>(IntentFactoryImpl().forCategoryListActivity(LinkedBank.app)).use {
            compose.waitUntil(15000) { compose.onAllNodes(hasText("Video club")).fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
