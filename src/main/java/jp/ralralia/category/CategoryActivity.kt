/*
 * Hosts the category screens in a navigation host and wires the action bar's Up button to the nav
 * controller. onCreate must run first because both lateinit fields are set there and read in
 * onSupportNavigateUp. When the controller cannot go up, control falls back to the ordinary back
 * press.
 */
package jp.ralralia.category

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.navigateUp
import app.category.CategoryViewIds
import app.category.ColorRes

class CategoryActivity : CategoryActivityBase(ColorRes.colorPrimary) {

  private lateinit var navController: NavController
  private lateinit var appBarConfiguration: AppBarConfiguration

  /**
   * Fallback for Up when the nav controller has nowhere to go. It triggers a normal back press and
   * returns true, so Up counts as handled.
   */
  private fun navigateBack(): Boolean =
    run { onBackPressed(); true }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setSupportActionBar(findViewById(CategoryViewIds.rootId))
    val navHost = supportFragmentManager
      .findFragmentById(CategoryViewIds.tabId) as NavHostFragment
    navController = navHost.navController
    // No destination is top-level, so Up shows on every screen, including the start one. There,
    // navigateUp fails and navigateBack runs instead.
    appBarConfiguration = AppBarConfiguration(emptySet(), fallbackOnNavigateUpListener = ::navigateBack)
    NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
  }

  override fun onSupportNavigateUp(): Boolean {
    return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
  }
}
