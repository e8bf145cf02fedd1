/*
 * Activity-result contract that opens the category screen through the navigation factory and reads
 * the chosen category id back as a nullable Long.
 */
package app.categorypicker

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.config2.NavigationIntentFactory

class CategoryPickerContract(private val router: NavigationIntentFactory) : ActivityResultContract<Unit, Long?>() {

    private fun createPickerIntent(
        context: Context,
        input: Unit
    ) = router.forCategoryActivity(context)

    override fun createIntent(context: Context, input: Unit): Intent =
        createPickerIntent(context, input)

    /**
     * A missing intent and a missing extra both yield the default 0, which maps to null, so an id
     * of 0 is never returned; resultCode is not consulted.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Long? =
        intent?.getLongExtra("SELECTED_CATEGORY_ID", 0L)?.takeIf { it != 0L }
}
