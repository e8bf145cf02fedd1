/*
 * Builds the host navigator and finds views that the host activity's layout must contain. Each
 * lookup throws IllegalStateException, via error, when its view is missing. getToolbar also
 * changes the activity: it installs the toolbar as the support action bar, hides the title and
 * shows the up arrow.
 */
package app.di3

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.config2.SyreRoRepository
import app.ids.ViewIds
import claim.activity.Navigator
import com.google.android.material.tabs.TabLayout
import navigation.AppNavigator

object HostViewProvider {
    fun createAccessController(
        hostActivity: AppCompatActivity,
        accessValidator: SyreRoRepository
    ): Navigator {
        // A new AppNavigator is created on every call, so callers do not share one instance.
        return AppNavigator(
            hostActivity,
            accessValidator
        )
    }

    fun getSubtitleView(hostActivity: AppCompatActivity): TextView {
        return hostActivity.findViewById<TextView>(ViewIds.subtitle) ?: error(
            "Host activity must have a subtitle"
        )
    }

    fun getTabLayout(hostActivity: AppCompatActivity): TabLayout {
        return hostActivity.findViewById<TabLayout>(app.layout.ViewIds.tab_layout) ?: error(
            "Host activity must have a tab layout"
        )
    }

    fun getToolbar(hostActivity: AppCompatActivity): Toolbar {
        val toolbar = hostActivity.findViewById<Toolbar>(app.layout.ViewIds.toolbar)
            ?: error("Host activity must have a toolbar")
        hostActivity.setSupportActionBar(toolbar)
        hostActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
        hostActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        return toolbar
    }
}
