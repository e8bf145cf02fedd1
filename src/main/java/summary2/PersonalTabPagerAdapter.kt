/*
 * Pages a ViewPager2 through the pages of the current balance mode and creates one fragment per
 * page kind. Each page is keyed by its own id, so the fragment state adapter can keep or drop
 * fragments when the mode changes.
 */
package summary2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.groupsummary.SummaryBalancesFragment
import app.prefs.BalanceMode
import app.prefs.BalancePage
import app.spending.BudgetSpendingFragment
import balances.BalancesFragment
import jp.ralralia.ralralia.view.summary.points.SummaryPointFragment

data class PersonalTabPagerAdapter(
    private val activity: FragmentActivity,
    private var mode: BalanceMode,
) : FragmentStateAdapter(activity) {
    override fun getItemCount() = mode.pages.size

    /**
     * A position outside the page list maps to NO_ID rather than throwing.
     */
    override fun getItemId(position: Int): Long =
        mode.pages.getOrNull(position)?.id ?: RecyclerView.NO_ID

    override fun containsItem(itemId: Long): Boolean = mode.pages.any { it.id == itemId }

    override fun createFragment(position: Int): Fragment =
        when (mode.pages[position]) {
            BalancePage.BalancesClassic -> SummaryBalancesFragment()
            BalancePage.BalancesUnified -> BalancesFragment()
            BalancePage.Points -> SummaryPointFragment()
            else -> BudgetSpendingFragment()
        }

    fun setMode(mode: BalanceMode) {
        // This is an identity check, so a different mode instance rebuilds every page even if it
        // holds the same pages.
        if (this.mode !== mode) {
            this.mode = mode
            notifyDataSetChanged()
        }
    }
}
