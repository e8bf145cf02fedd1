/*
 * Launches the category screen built by the router and turns its result into the chosen category
 * id.
 */
package app.category

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.config2.NavigationIntentFactory

class CategoryPickerContract(private val router: NavigationIntentFactory) : ActivityResultContract<Unit, Long?>() {
  override fun createIntent(context: Context, input: Unit): Intent = router.forCategoryActivity(context)

  override fun parseResult(resultCode: Int, intent: Intent?): Long? {
    // A cancelled result or one with no data gives null, and an OK result that lacks the extra
    // gives 0.
    if (resultCode == RESULT_OK && intent != null) {
      return intent.getLongExtra("SELECTED_CATEGORY_ID", 0)
    }
    return null
  }
}
