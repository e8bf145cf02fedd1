/*
 * Backs a two-page pager: position 0 creates ExpensesFragment, and every other position creates
 * CorporateSummaryFragment.
 */
package expense

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ExpensesPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

  override fun getItemCount(): Int = 2

  override fun createFragment(position: Int): Fragment {
    return if (position == 0) ExpensesFragment() else CorporateSummaryFragment()
  }

}
