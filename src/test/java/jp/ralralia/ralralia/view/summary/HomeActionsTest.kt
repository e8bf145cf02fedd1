/*
 * Robolectric tests of home's toolbar menus, notifications badge and insights cards for a guest
 * who has just signed up. The home helper builds the summary activity from the sign-up intent. The
 * started helper clicks a menu item and returns the intent that click launched. The tests compare
 * each intent's target class and extras, and launch every collected intent to check that its
 * screen can be built from it.
 */
package jp.ralralia.ralralia.view.summary

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.ralralia.chart.ChartActivity
import jp.ralralia.core.InstitutionListViewMode
import jp.ralralia.core.PaywallArgs
import jp.ralralia.core.PaywallContextualFeature
import jp.ralralia.paywall.PaywallActivity
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.ralralia.view.notification.MTNotificationListActivity
import jp.ralralia.setting.AccountSettingsActivity
import jp.ralralia.vault.InstitutionListActivity
import jp.ralralia.vault.ManualAccountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Home's own actions for a guest just signed up: the unseen-notifications badge, each tab's menu,
// and the insights tab's cards.
@RunWith(RobolectricTestRunner::class)
class HomeActionsTest {
    /**
     * Each call signs up again and builds a fresh home activity through create, start and resume.
     */
    private fun home() = Robolectric.buildActivity(MTSummaryCardActivity::class.java, SignedInApp.signUp()).setup().get()

    /**
     * Returns the next intent the activity started. If the click started nothing, the caller fails
     * on the null.
     */
    private fun started(home: Activity, item: Int): Intent {
        shadowOf(home).clickMenuItem(item)
        return shadowOf(home).nextStartedActivity
    }

    @Test
    fun theBadgeAndTheMenusOpenWhatTheCodeOpens() {
        val home = home()
        val tabs = home.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // The shared dataset's unseen count (written by the sync service) marks the notifications tab until it is opened.
        home.awsManager.putValue("unseen_notifications_count", "2")
        // The badge appears asynchronously, so this polls up to 300 times, 100 ms apart, which is
        // about 30 seconds.
        repeat(300) { if (tabs.getBadge(R.id.spending_screen) == null) { Thread.sleep(100); SignedInApp.idle() } }
        assertNotNull(tabs.getBadge(R.id.spending_screen))

        // Each tab has its own menu. These three items are clicked on the default tab, and their
        // intents are compared in order below.
        val opened = listOf(R.id.mt_menu_settings, R.id.mt_menu_account_selection, R.id.mt_menu_add_account).map { started(home, it) }
        assertEquals(listOf(AccountSettingsActivity::class.java, InstitutionListActivity::class.java, ManualAccountActivity::class.java).map { it.name },
            opened.map { it.component!!.className })
        // assertSame checks object identity, so the extra has to come back as that exact
        // GroupByInstitutionType instance.
        assertSame(InstitutionListViewMode.GroupByInstitutionType, opened[1].getParcelableExtra("EXTRA_VIEW_MODE"))
        tabs.selectedItemId = R.id.points_screen
        val points = started(home, R.id.mt_menu_point_selection)
        assertEquals("point", points.getParcelableExtra<InstitutionListViewMode.OneType>("EXTRA_VIEW_MODE")!!.name)
        // Opening the spending tab is what clears the badge that was set above.
        tabs.selectedItemId = R.id.spending_screen
        SignedInApp.idle()
        assertNull(tabs.getBadge(R.id.spending_screen))
        val notifications = started(home, R.id.mt_menu_notifications)
        assertEquals(MTNotificationListActivity::class.java.name, notifications.component!!.className)
        // Each screen opens from its intent.
        for (intent in opened + points + notifications) {
            // asSubclass fails if the target is not an Activity, and setup fails if the screen
            // cannot start from that intent.
            Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()
        }
    }

    // A free guest's graphs card opens the charts; the utilities and subscriptions cards open the paywall for their feature.
    @Test
    fun theInsightsCardsOpenTheChartsOrThePaywall() {
        val home = home()
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.insights_screen
        SignedInApp.idle()
        // Walks the view tree depth first and returns the first view that hosts Compose content,
        // whose semantics tree holds the cards.
        fun root(v: View): RootForTest? = v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        fun tapCard(title: String): Intent {
            // Takes the first merged semantics node that both shows the title text and has a click
            // action, so a label without a click handler is skipped.
            val card = root(home.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == title } && node.config.getOrNull(SemanticsActions.OnClick) != null
            }
            card.config[SemanticsActions.OnClick].action!!.invoke()
            return SignedInApp.nextStarted(home)
        }
        assertEquals(ChartActivity::class.java.name, tapCard("Graphs").component!!.className)
        for ((title, feature) in listOf("Utilities" to PaywallContextualFeature.UtilitiesInsights, "Subscriptions" to PaywallContextualFeature.SubscriptionsOverview)) {
            val paywall = tapCard(title)
            assertEquals(PaywallActivity::class.java.name, paywall.component!!.className)
            assertEquals(feature, paywall.getParcelableExtra<PaywallArgs>("mavericks:arg")!!.feature)
        }
    }
}
