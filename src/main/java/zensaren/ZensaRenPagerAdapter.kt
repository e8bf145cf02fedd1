/*
 * Supplies the three collection pages for the pager. Each page is a ZensaRenCollectionFragment
 * built for one EmptyRoomModel and given the shared pickForTransaction flag.
 */
package zensaren

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.institution.EmptyRoomModel

/**
 * Pages are indexed 0 to 2, in the same order as the tab titles in ZensaRenFragment.
 */
class ZensaRenPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val pickForTransaction : Boolean
) : FragmentStateAdapter(fragmentManager,lifecycle) {

    override fun getItemCount(): Int {
        return 3
    }

    /**
     * FragmentStateAdapter asks only for positions below getItemCount, so the else branch serves
     * position 2.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // Unmatched
            0 -> ZensaRenCollectionFragment.newInstance(EmptyRoomModel.Unmatched, pickForTransaction )
            // Matched
            1 -> ZensaRenCollectionFragment.newInstance(EmptyRoomModel.Matched, pickForTransaction)
            // Verified
            else -> ZensaRenCollectionFragment.newInstance(EmptyRoomModel.Verified, pickForTransaction)
        }
    }

}
