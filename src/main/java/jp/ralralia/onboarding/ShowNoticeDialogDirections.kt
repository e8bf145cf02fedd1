/*
 * Same payload and keys as ShowDialogDirections, but typed as navigation.Directions rather than
 * NavDirections.
 */
package jp.ralralia.onboarding

import android.os.Bundle
import app.lifecycle.ViewIds
import navigation.Directions

abstract class ShowNoticeDialogDirections private constructor() {

    /**
     * Being a data class, two instances built with the same pair of IDs compare equal.
     */
    private data class ShowDialog(
        private val titleRes: Int,
        private val descriptionRes: Int
    ) : Directions {
        override val actionId: Int = ViewIds.showDialog

        override val arguments: Bundle
            get() = Bundle().apply {
                this.putInt("title_res", this@ShowDialog.titleRes)
                this.putInt("description_res", this@ShowDialog.descriptionRes)
            }
    }

    companion object Factory {
        fun create(titleRes: Int, descriptionRes: Int): Directions =
            ShowDialog(titleRes, descriptionRes)
    }
}
