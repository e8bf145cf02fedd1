/*
 * Holds the arguments for a custom category screen and rebuilds them from a Bundle, where title is
 * required and non-null and categoryId is optional.
 */
package app.category

import android.os.Bundle
import androidx.navigation.NavArgs

data class CustomCategoryFragmentArgs(
    val title: String,
    val categoryId: Long
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CustomCategoryFragmentArgs {
            // Makes the Bundle load its values with this class's class loader.
            bundle.classLoader = CustomCategoryFragmentArgs::class.java.classLoader
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                // A title key that is present but holds null is rejected like a missing key.
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __categoryId : Long
            __categoryId = if (bundle.containsKey("categoryId")) {
                bundle.getLong("categoryId")
            } else {
                // A missing categoryId falls back to 0L instead of failing.
                0L
            }
            return CustomCategoryFragmentArgs(__title, __categoryId)
        }
    }
}
