/*
 * Carries the institution id between screens as a parcelable argument.
 */
package jp.ralralia.vault

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CorporateInstitutionGuidanceNavArgs(
    val institutionId: Long
) : Parcelable
