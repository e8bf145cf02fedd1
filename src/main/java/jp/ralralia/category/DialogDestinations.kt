/*
 * Builds a navigation action that carries a title and a description string resource in a Bundle.
 * The concrete action type stays private and is reached only through the showDialog factory.
 */
package jp.ralralia.category

import android.os.Bundle
import androidx.annotation.StringRes
import app.category.CategoryViewIds
import androidx.navigation.NavDirections

internal sealed class DialogDestinations {
    private data class ShowDialog(val titleRes: Int, val descriptionRes: Int) : NavDirections {
        override val actionId = CategoryViewIds.badgeId

        /**
         * A fresh Bundle is built on every read, holding both ids under the keys title_res and
         * description_res.
         */
        override val arguments: Bundle get() {
            return Bundle().apply {
                putInt("title_res", titleRes)
                putInt("description_res", descriptionRes)
            }
        }
    }

    companion object {
        fun showDialog(@StringRes titleRes: Int, @StringRes descriptionRes: Int): NavDirections {
            return ShowDialog(titleRes, descriptionRes)
        }
    }
}
