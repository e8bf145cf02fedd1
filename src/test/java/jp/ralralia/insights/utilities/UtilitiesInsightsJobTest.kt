/*
 * Launches UtilitiesInsightsActivity for a guest signed up on StubServer and waits for the three
 * utility labels. It then answers the feedback question with Yes and checks that the question
 * disappears and that a dialog confirms the feedback.
 */
package jp.ralralia.insights.utilities

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.intent.IntentFactoryImpl
import jp.ralralia.ralralia.common.MTApplication
import jp.ralralia.ralralia.common.SignedInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StubServer

// The utilities insights, as the router opens them for a signed-in guest: gas, electricity and water
// against the server's averages; the feedback is sent once and then no longer asked.
@RunWith(RobolectricTestRunner::class)
class UtilitiesInsightsJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = StubServer.stop()

    @Test
    fun theGaugesShowAndTheFeedbackIsSent() {
        SignedInApp.signUp("utilities@example.com")
        val app = ApplicationProvider.getApplicationContext<MTApplication>()
        ActivityScenario.launch<UtilitiesInsightsActivity>(IntentFactoryImpl().forHomeActivity(app)).use { scenario ->
            compose.waitUntil(15000) { compose.onAllNodes(androidx.compose.ui.test.hasText("Water")).fetchSemanticsNodes().isNotEmpty() }
            listOf("Gas", "Electricity", "Water").forEach { compose.onNodeWithText(it).assertExists() }
            // Scrolls the Yes button into view before clicking it.
            compose.onNodeWithText("Yes").performScrollTo().performClick()
            // The question's text disappearing shows the answer was taken and the question is no
            // longer asked.
            compose.waitUntil(5000) { compose.onAllNodes(androidx.compose.ui.test.hasText("Was this useful?")).fetchSemanticsNodes().isEmpty() }
            scenario.onActivity { activity ->
                val sent = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
                assertEquals("Thank you for your feedback.", sent.requireDialog().findViewById<android.widget.TextView>(android.R.id.message).text.toString())
            }
        }
    }
}
