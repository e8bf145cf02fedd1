package guidance

import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import jp.ralralia.vault.VaultScenario

/**
 * Opens a guidance page of a scenario with its arguments where its fragment reads them (the
 * Mavericks argument key); the title, when given, fills the destination's label.
 */
object GuidanceNavigator {
    fun navigate(navController: NavController, scenario: VaultScenario, args: Parcelable) {
        navController.navigate(scenario.destinationId, bundleOf("mavericks:arg" to args))
    }

    fun navigateWithTitle(navController: NavController, scenario: VaultScenario, args: Parcelable, title: String) {
        navController.navigate(scenario.destinationId, bundleOf("mavericks:arg" to args, "title" to title))
    }
}
