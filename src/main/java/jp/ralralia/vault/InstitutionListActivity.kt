/*
 * Hosts a navigation graph, links the toolbar to its NavController and routes Up through that
 * controller.
 */
package jp.ralralia.vault

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController

internal class InstitutionListActivity : Hilt_InstitutionListActivity(R.layout.vault_activity_institution_list) {

    lateinit var viewModelFactory: InstitutionListViewModel.Factory

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // super.onCreate must run first, so the constructor's layout exists before this lookup.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        setSupportActionBar(findViewById(R.id.toolbar))
        setupActionBarWithNavController(navController)

        // Forces the Up arrow on for institutionTypeIndexFragment.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.institutionTypeIndexFragment) {
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Tries the nav back stack, then the superclass, then a back press; always reports Up as
        // handled.
        if (!navController.navigateUp() && !super.onSupportNavigateUp()) {
            onBackPressed()
        }
        return true
    }

    companion object
}
