/*
 * Shows a tabbed pager whose PersonalTabPagerAdapter is built with the screen mode read from
 * BalancesScreenModeStore, with TabLayoutMediator linking the tabs to the pager. onViewCreated
 * sets up the adapter, tabs and start page, and onResume pushes the current stored mode into that
 * same adapter, so a mode changed elsewhere applies on return. A page callback toggles the
 * visibility of the held options menu item.
 */
package summary

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.binding3.TabPagerBinding as TabSummaryPersonalBinding
import app.prefs.BalanceMode
import app.prefs.BalancesScreenModeStore
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject
import res.LayoutIds
import summary2.PersonalTabPagerAdapter
import app.config2.viewBinding

class PersonalSummaryFragment : LayoutFragment(LayoutIds.CategorySummaryTabStoresResultTransferSamples) {
    @Inject lateinit var developerPreferences: BalancesScreenModeStore

    private val binding: TabSummaryPersonalBinding by viewBinding(TabSummaryPersonalBinding::bind)
    private var optionsMenuItem: MenuItem? = null

    /**
     * The cast relies on onViewCreated having set a PersonalTabPagerAdapter, which happens before
     * onResume runs.
     */
    override fun onResume() {
        super.onResume()
        (binding.pager.adapter as PersonalTabPagerAdapter).setMode(developerPreferences.getScreenMode())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        val mode = developerPreferences.getScreenMode()

        binding.pager.adapter = PersonalTabPagerAdapter(requireActivity(), mode)

        // configureTab leaves each tab unchanged, so tabs get no label or icon from this code.
        TabLayoutMediator(binding.tabLayout, binding.pager, ::configureTab).attach()

        with(binding) {
            // Unified mode opens on the first tab, every other mode on the second
            val startPosition = if (mode == BalanceMode.Unified) 0 else 1
            // Passing false jumps straight to the page without a scroll animation.
            pager.setCurrentItem(startPosition, false)
        }

        binding.pager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) = with(optionsMenuItem) {
                    // Positions are zero-based, so the menu item is visible only on the third page
                    // and hidden on all others.
                    val isTodayTab = position == 2
                    if (this != null) {
                        this.isVisible = isTodayTab
                    }
                }
            },
        )
    }

    private fun configureTab(
        tab: TabLayout.Tab,
        position: Int,
    ) = Unit
}
