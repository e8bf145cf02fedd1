/*
 * Supplies a two-page pager: position 0 is the transaction list, and any other position creates
 * the calendar claim page.
 */
package account.filter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class TransactionPagerAdapter(
    activity: FragmentActivity,
) : FragmentStateAdapter(activity) {
    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment = if (position == 0)
        TransactionListFragment() else CalendarClaimFragment()
}
