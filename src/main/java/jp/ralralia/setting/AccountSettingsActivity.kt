/*
 * Hosts the account settings navigation graph and wires the toolbar's up button to it. In onCreate
 * it looks up the navigation controller, lets the action bar follow its destinations, and
 * registers a back-press callback that records a settings-closed analytics event before handing
 * back to default back handling. Both the callback and onSupportNavigateUp read the shared
 * navController, so onCreate must run before either.
 */
package jp.ralralia.setting

import analytics.Analytics
import analytics.AnalyticsEvent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import app.settings.LayoutIds
import app.settings.ViewIds

class AccountSettingsActivity : AccountSettingsBaseActivity(LayoutIds.activityAccountSettings) {

    lateinit var analytics: Analytics

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The unchecked cast throws if the container does not hold a NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(ViewIds.navHostContainer) as NavHostFragment
        navController = navHostFragment.navController

        setSupportActionBar(this.findViewById<Toolbar>(ViewIds.toolbar))
        setupActionBarWithNavController(navController)
        // This only ever turns the up arrow on, for the account settings destination; nothing here
        // turns it off again.
        navController.addOnDestinationChangedListener { _: NavController, destination: NavDestination, _: Bundle? ->
            if (destination.id == ViewIds.accountSettingsDestination) {
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }

        onBackPressedDispatcher.addCallback {
            if (navController.currentDestination?.id == ViewIds.accountSettingsDestination) {
                analytics.track(AnalyticsEvent.SettingsSettingsClosed.instance)
            }
            // Disable this callback so the default back handling takes over.
            isEnabled = false
            onBackPressed()
            isEnabled = true
        }
    }

    /**
     * Always reports the event as handled. Falls back to a back press when neither the nav
     * controller nor the superclass can go up.
     */
    override fun onSupportNavigateUp(): Boolean {
        if (!navController.navigateUp() &&
            !super.onSupportNavigateUp()
        ) {
            onBackPressed()
        }
        return true
    }
}
