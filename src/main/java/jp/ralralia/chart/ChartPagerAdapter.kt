/*
 * Supplies the three chart pages to a ViewPager2 and records each created page's primary color for
 * tab tinting.
 */
package jp.ralralia.chart

import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ChartPagerAdapter(private val activity: FragmentActivity) : FragmentStateAdapter(activity) {
    private val positionColors = HashMap<Int, Int>()

    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        // Any position other than 0 or 1 gets the spending chart.
        val chartFragment = when(position) {
            0 -> CashFlowChartFragment()
            1 -> NetWorthChartFragment()
            else -> SpendingChartFragment()
        }
        positionColors[position] = chartFragment.getPrimaryColor()
        return chartFragment
    }

    fun getTabColor(position: Int): Int {
        // Returns black until createFragment has run for that position. After that, the stored
        // resource ID is resolved to a color.
        val colorId = positionColors[position] ?: return Color.BLACK
        return activity.getColor(colorId)
    }
}
