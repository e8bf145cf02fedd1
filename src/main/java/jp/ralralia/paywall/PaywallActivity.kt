/*
 * Hosts the paywall's navigation graph and keeps the toolbar and status bar in step with it, using
 * the two boolean extras and the PaywallArgs feature in the launching intent. onCreate inflates
 * the graph, may swap its start destination, and only then sets it, because the app-bar
 * configuration is built from navController.graph. After that, every destination change except the
 * loading screen recomputes the up button, the title and the colour. Foreground tracking is turned
 * off while the activity is paused.
 */
package jp.ralralia.paywall

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import app.security.ForegroundTracking
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import jp.ralralia.core.PaywallArgs
import jp.ralralia.core.PaywallContextualFeature
import jp.ralralia.database.model.support.SubscriptionLevel
import jp.ralralia.ralralia.R

@AndroidEntryPoint
class PaywallActivity : HiltPaywallActivity(R.layout.paywall_activity) {

    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    @Inject
    lateinit var foregroundTracking: Provider<ForegroundTracking>

    /**
     * The Grow level, or any view with EXTRA_IS_GIFT_TRIAL_VIEW set, gets the alternate colour,
     * and every other level gets white. The app bar background is painted the same colour so it
     * matches the status bar, and this step is skipped when the layout has no appBar view.
     */
    private fun applyStatusBarColor() {
        val color = if (isSyreRoView) {
            getColor(R.color.ds3_color_l_0c7adf_alt)
        } else {
            when (featureFromIntent.minimumLevel) {
                SubscriptionLevel.Grow -> getColor(R.color.ds3_color_l_0c7adf_alt)
                else -> getColor(R.color.ds3_color_l_ffffff)
            }
        }
        window.statusBarColor = color
        findViewById<AppBarLayout?>(R.id.appBar)?.background = ColorDrawable(color)
    }

    /**
     * When the view flag is false, any minimumLevel other than Grow, Corporate or Expenses throws.
     * The first call happens in onCreate, so such an intent crashes at launch.
     */
    private fun updateTitle() {

        supportActionBar?.title = if (isSyreRoView) {
            getString(if (isSyreRoEnd) R.string.ds3_paywall_confirm_title else R.string.ds3_paywall_onboarding_title)
        } else {
            when (featureFromIntent.minimumLevel) {
                SubscriptionLevel.Grow -> getString(R.string.ds3_paywall_grow_title)
                SubscriptionLevel.Corporate -> getString(R.string.ds3_paywall_corporate_title)
                SubscriptionLevel.Expenses -> getString(R.string.ds3_paywall_expense_title)
                else -> throw IllegalArgumentException("Unexpected or unsupported subscription")
            }
        }
    }

    /**
     * Read again on every access. The !! throws if the intent has no PaywallArgs under
     * "mavericks:arg", so only call this when isSyreRoView is false.
     */
    private val featureFromIntent: PaywallContextualFeature
        @Suppress("DEPRECATION")
        get() = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                intent.getParcelableExtra("mavericks:arg", PaywallArgs::class.java)
            else -> intent.getParcelableExtra<PaywallArgs>("mavericks:arg")
        }!!.feature

    /**
     * This is false when the extra is absent, as is isSyreRoView.
     */
    private val isSyreRoEnd: Boolean
        get() = intent.getBooleanExtra(EXTRA_IS_GIFT_TRIAL_END, false)

    private val isSyreRoView: Boolean
        get() = intent.getBooleanExtra(EXTRA_IS_GIFT_TRIAL_VIEW, false)

    private fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // The loading fragment keeps whatever title and colour were already shown.
        if (destination.id != R.id.paywall_loadingFragment) {
            supportActionBar?.run {
                // The up button is hidden only when the view flag is set and the end flag is not.
                // For example, view=true and end=false gives false.
                setDisplayHomeAsUpEnabled(!isSyreRoView || isSyreRoEnd)
            }
            updateTitle()
            applyStatusBarColor()
        }
    }

    private fun applyBottomInset(v: View, insets: WindowInsets): WindowInsets {
        // Left, top and right padding are kept, and only the bottom is replaced with the stable
        // bottom inset.
        v.setPadding(
            v.paddingLeft, v.paddingTop, v.paddingRight,
            insets.stableInsetBottom
        )
        // The insets are returned unchanged, so they are still passed on to the views below.
        return insets
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById(R.id.toolbar))

        // This cast throws if the container is not a NavHostFragment.
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = host.navController
        // The graph is inflated by hand so its start destination can be changed before it is set.
        // Without the view flag, the start destination from the XML is used.
        val graph = navController.navInflater.inflate(R.xml.paywall_nav)
        if (isSyreRoView) {
            graph.setStartDestination(
                if (isSyreRoEnd) {
                    R.id.paywall_syreRoCompletionFragment
                } else {
                    R.id.paywall_syreRoWelcomeFragment
                }
            )
        }
        // The intent extras become the start destination's arguments, so the PaywallArgs also
        // reach the first fragment.
        navController.setGraph(graph, intent.extras)

        // Built from a graph, the configuration treats that graph's start destination as top
        // level, so navigateUp returns false there.
        val topLevelDestinations = navController.graph
        appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinations)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                false
            }.build()
        setupActionBarWithNavController(navController, appBarConfiguration)
        // This forces the up arrow even at the top-level start destination, where
        // onSupportNavigateUp then finishes the activity.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        updateTitle()
        applyStatusBarColor()

        navController.addOnDestinationChangedListener(this::onDestinationChanged)

        findViewById<View>(R.id.nav_host_fragment).setOnApplyWindowInsetsListener(this::applyBottomInset)
    }

    /**
     * Provider.get is resolved on each call.
     */
    override fun onPause() {
        super.onPause()
        // Tracking stays off from onPause until the next onResume.
        foregroundTracking.get().setDisableTracking(true)
    }

    override fun onResume() {
        super.onResume()
        foregroundTracking.get().setDisableTracking(false)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Close the paywall when there is nothing left to navigate up to
        if (!navController.navigateUp(appBarConfiguration) && !super.onSupportNavigateUp()) {
            finish()
        }
        // This always reports the event as handled, whether it navigated or finished.
        return true
    }

    /**
     * These are the keys read by isSyreRoEnd and isSyreRoView.
     */
    companion object {
        const val EXTRA_IS_GIFT_TRIAL_END = "EXTRA_IS_GIFT_TRIAL_END"
        const val EXTRA_IS_GIFT_TRIAL_VIEW = "EXTRA_IS_GIFT_TRIAL_VIEW"
    }
}
