/*
 * Parcelable navigation argument that carries the institution id into the web guidance fragment.
 */
package jp.ralralia.vault

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class CorporateInstitutionWebGuidanceNavArgs(
    val institutionId: Long
) : Parcelable
