package jp.ralralia.vault

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * Parcelable arguments for APIInstitutionAlertDialog.
 *
 * @param title The title of the dialog.
 * @param description The description of the dialog.
 */
@Parcelize
internal data class APIInstitutionAlertArgs(
    @StringRes val title: Int,
    @StringRes val description: Int,
) : Parcelable
