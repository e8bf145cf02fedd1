/*
 * Hosts the credential settings navigation graph. onCreate takes the controller from the
 * NavHostFragment, links it to the toolbar's action bar and turns on the up arrow for the
 * corporate institution list. Up navigation tries the controller first, then the base activity,
 * then back press.
 */
package jp.ralralia.vault

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import javax.inject.Inject

internal class CredentialSettingsActivity :
    CredentialSettingsBaseActivity(R.layout.credential_setting_nav_activity) {

    @Inject
    lateinit var viewModelFactory: CredentialSettingsViewModel.CredentialViewModelFactory

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
        // Set in onCreate. onSupportNavigateUp relies on it being set before it runs.
        navController = navHostFragment.navController
        setSupportActionBar(findViewById(R.id.toolbar))
        setupActionBarWithNavController(navController)
        // Turns the up arrow on for the corporate institution list destination. This listener does
        // not change it for other destinations.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.corporateInstitutionListFragment) {
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Tries the controller's navigateUp first, then the base implementation. If both return
        // false, the lambda that is called at once runs onBackPressed and reports true.
        return navController.navigateUp() || super.onSupportNavigateUp() || {
            onBackPressed()
            true
        }()
    }

    companion object
}
