/*
 * Serializable dialog arguments: title and description string resources plus the initial text.
 */
package app.claims

import androidx.annotation.StringRes
import java.io.Serializable

data class EditTextDialogData(
    @StringRes val title: Int,
    @StringRes val description: Int,
    val initialValue: String
) : Serializable
