/*
 * Hosts the paywall navigation graph under a toolbar, and turns foreground tracking off whenever
 * the activity is not resumed. onCreate installs the toolbar as the action bar before wiring it to
 * the NavController, and titles the bar from the subscription level in the intent's PaywallArgs.
 * Up navigation tries the graph, then the superclass, and finishes the activity if neither handles
 * it.
 */
package jp.ralralia.expense.paywall

import android.os.Build
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import dagger.hilt.android.AndroidEntryPoint
import inject.LazyProvider
import javax.inject.Inject
import jp.ralralia.core.PaywallArgs
import jp.ralralia.core.session.ForegroundTracking
import jp.ralralia.database.model.support.SubscriptionLevel
import jp.ralralia.expenses.R

@AndroidEntryPoint
internal class PaywallActivity : BaseActivity(R.layout.activity_paywall) {

    @Inject
    lateinit var foregroundTracking: LazyProvider<ForegroundTracking>

    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        // The intent extras become the arguments of the graph's start destination.
        navController.setGraph(R.navigation.paywall_nav, intent.extras)

        // Built from the graph, so the start destination counts as top level and shows no up arrow
        // by default.
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setDrawerLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)

        // Forces the up arrow on at the start destination, where pressing it reaches finish()
        // through onSupportNavigateUp.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        updateTitle()

        // Added after the action bar setup, so returning to the features screen reapplies the up
        // arrow and the level-based title.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.paywallFeaturesFragment) {
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                updateTitle()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Enabled from onResume and disabled again in onPause.
        foregroundTracking.get().applyDisableTracking(false)
    }

    override fun onPause() {
        super.onPause()

        foregroundTracking.get().applyDisableTracking(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        return when {
            navController.navigateUp(appBarConfiguration) -> true
            super.onSupportNavigateUp() -> true
            else -> {
                finish()
                true
            }
        }
    }

    private fun updateTitle() {
        // A missing extra fails on !!; API 33 and later use the typed overload.
        val args: PaywallArgs = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("mavericks:arg", PaywallArgs::class.java)
        } else {
            intent.getParcelableExtra<PaywallArgs>("mavericks:arg")
        }!!
        // Only Expenses and Corporate have titles; any other level throws during onCreate.
        supportActionBar?.title = when (args.feature.level) {
            SubscriptionLevel.Expenses -> getString(R.string.title_expenses)
            SubscriptionLevel.Corporate -> getString(R.string.title_corporate)
            else -> throw IllegalArgumentException("Unexpected or unsupported subscription")
        }
    }
}
