/*
 * Hosts a navigation graph inside a NavHostFragment and ties the toolbar's action bar to its
 * NavController. onCreate must look up the controller before the action bar setup and the
 * destination listener can use it. Up navigation tries the graph first, then falls back through
 * the superclass to a back press. Callers build the launching intent through createIntent, which
 * stores the OAuthInstitutionType as an extra.
 */
package jp.ralralia.vault

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import jp.ralralia.core.OAuthInstitutionType
import androidx.navigation.ui.setupActionBarWithNavController

class APIInstitutionActivity : APIInstitutionActivityBase(VaultLayoutIds.activityApiInstitution) {

    internal lateinit var viewModelFactory: APIInstitutionViewModel.AssistedFactory

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws ClassCastException if the fragment under this id is not a
        // NavHostFragment, and fails on null if no fragment is found.
        navController = (supportFragmentManager
            .findFragmentById(VaultViewIds.navHostFragment) as NavHostFragment)
            .navController

        setSupportActionBar(findViewById(VaultViewIds.toolbar))
        // Wire the action bar to the navigation controller
        setupActionBarWithNavController(navController)

        navController.addOnDestinationChangedListener(

            { controller, destination, arguments ->
                onDestinationChanged(this, controller, destination, arguments)
            }
        )
    }

    /**
     * Returns true in every branch, so the up press is always reported as handled.
     */
    override fun onSupportNavigateUp(): Boolean = when {
        navController.navigateUp() -> true
        super.onSupportNavigateUp() -> true
        else -> {
            onBackPressed(); true
        }
    }

    companion object {
        fun createIntent(context: Context, useCase: OAuthInstitutionType): Intent {
            val intent = Intent(context, APIInstitutionActivity::class.java)
            intent.putExtra("EXTRA_OAUTH_USECASE", useCase)
            return intent
        }

        private fun onDestinationChanged(activity: APIInstitutionActivity, controller: NavController, destination: NavDestination, arguments: Bundle?) {
            // Only this destination turns the up arrow on, and nothing here turns it off again on
            // later destinations.
            if (destination.id == VaultViewIds.homeAsUpDestination) {
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
    }
}
