/*
 * Builds the navigation directions for the showDialog action, carrying a title and a description
 * resource ID. Factory.create is the only way in, because the holder constructor and the data
 * class are private.
 */
package jp.ralralia.onboarding

import android.os.Bundle
import app.lifecycle.ViewIds
import androidx.navigation.NavDirections

abstract class ShowDialogDirections private constructor() {

    private data class ShowDialog(
        private val titleRes: Int,
        private val descriptionRes: Int
    ) : NavDirections {
        override val actionId: Int = ViewIds.showDialog

        /**
         * A new Bundle is built on each read, so a caller that changes it does not alter these
         * directions.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                this.putInt("title_res", this@ShowDialog.titleRes)
                this.putInt("description_res", this@ShowDialog.descriptionRes)
            }
    }

    companion object Factory {
        fun create(titleRes: Int, descriptionRes: Int): NavDirections =
            ShowDialog(titleRes, descriptionRes)
    }
}
