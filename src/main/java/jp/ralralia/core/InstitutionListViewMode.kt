/*
 * Parcelable list view modes: a data-free grouping object, or filters by one type name, or by type
 * plus group.
 */
package jp.ralralia.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class InstitutionListViewMode : Parcelable {

    @Parcelize
    object GroupByInstitutionType : InstitutionListViewMode()

    @Parcelize
    class OneType(val name: String) : InstitutionListViewMode()

    @Parcelize
    class OneGroup(val institutionType: String, val group: String) : InstitutionListViewMode()
}
