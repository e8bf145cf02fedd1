package jp.ralralia.ralralia.view.summary

import app.spending.BudgetSpendingFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import expense.SummaryTabsFragment
import insights.InsightsTabFragment
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.ralralia.view.summary.points.SummaryPointFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import summary.PersonalSummaryFragment

// Home, as the passcode screen opens it for a guest just signed in: each bottom tab shows its page.
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Test
    fun eachBottomTabShowsItsPage() {
        val home = Robolectric.buildActivity(MTSummaryCardActivity::class.java, SignedInApp.signUp()).setup().get()
        val tabs = home.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        val pages: List<Pair<Int, Class<*>>> = listOf(
            R.id.first_screen to SummaryTabsFragment::class.java, R.id.balances_screen to PersonalSummaryFragment::class.java,
            R.id.points_screen to SummaryPointFragment::class.java, R.id.insights_screen to InsightsTabFragment::class.java,
            R.id.spending_screen to BudgetSpendingFragment::class.java,
        )
        assertEquals(R.id.balances_screen, tabs.selectedItemId)
        for ((tab, page) in pages) {
            tabs.selectedItemId = tab
            SignedInApp.idle()
            // The pager resumes only its current page (beside the pages of the pages' own pagers).
            val resumed: List<Class<*>> = home.supportFragmentManager.fragments.filter { it.isResumed }.map { it.javaClass }
            assertEquals(listOf(page), pages.map { it.second }.filter { it in resumed })
        }
    }
}
