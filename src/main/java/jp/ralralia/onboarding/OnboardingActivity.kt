/*
 * Hosts the onboarding navigation graph and uses its toolbar as an action bar driven by the
 * NavController. It pads the content for the system bars. Each creation of the activity also
 * cancels all WorkManager work and clears the injected SharedPreferences.
 */
package jp.ralralia.onboarding

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.work.WorkManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OnboardingActivity : OnboardingActivityBase(R.layout.activity_onboarding) {
    @Inject
    lateinit var workManager: WorkManager

    @Inject
    lateinit var preferences: SharedPreferences

    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById(R.id.toolbar))

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        // The fallback returns false, so when there is nothing to go up to, navigateUp fails and
        // onSupportNavigateUp defers to super.
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setFallbackOnNavigateUpListener { false }
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)

        // The content view is padded by the stable top and bottom insets, keeping its side
        // padding. apply returns the same insets, so they are passed on, not consumed.
        findViewById<View>(android.R.id.content).setOnApplyWindowInsetsListener { v, insets ->
            insets.apply {
                val statusBarHeight = stableInsetTop
                val bottomNavigationHeight = stableInsetBottom
                v.setPadding(v.paddingLeft, statusBarHeight, v.paddingRight, bottomNavigationHeight)
            }
        }

        // This runs on every onCreate, including recreation from saved state, because
        // savedInstanceState is not checked.
        workManager.cancelAllWork()
        preferences.edit().clear().apply()
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }
}
