package cards

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.spending.BudgetSpendingFragment
import expense.SummaryTabsFragment
import insights.InsightsTabFragment
import jp.ralralia.ralralia.view.summary.points.SummaryPointFragment
import summary.PersonalSummaryFragment

/**
 * The pages of the home screen's bottom tabs. MTSummaryCardActivity selects a page by the order of
 * the bottom navigation item, so the positions follow the menu: work expenses (first_screen),
 * balances, points, insights, spending.
 */
class SummaryPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount() = 5

    override fun createFragment(position: Int): Fragment =
        when (position) {
            0 -> SummaryTabsFragment()
            1 -> PersonalSummaryFragment()
            2 -> SummaryPointFragment()
            3 -> InsightsTabFragment()
            else -> BudgetSpendingFragment()
        }
}
