/*
 * Models three ways of showing the institution list as a sealed Parcelable hierarchy: grouped by
 * institution type, one named type, or one group within an institution type. Each variant writes
 * only its own fields and no tag for which variant it is, so a parcel must be read back through
 * the CREATOR of the same subclass.
 */
package jp.ralralia.vault

import android.os.Parcel
import android.os.Parcelable

sealed class InstitutionListViewMode : Parcelable {
    object GroupByInstitutionType : InstitutionListViewMode() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The object has no fields, so a nonzero marker is written; createFromParcel turns any
            // nonzero int back into the singleton.
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<GroupByInstitutionType> = object : Parcelable.Creator<GroupByInstitutionType> {
            override fun createFromParcel(parcel: Parcel): GroupByInstitutionType? {
                // A zero int yields null instead of the singleton, which is why the return type is
                // nullable.
                return if (parcel.readInt() != 0) GroupByInstitutionType else null
            }

            override fun newArray(size: Int): Array<GroupByInstitutionType?> {
                return arrayOfNulls(size)
            }
        }
    }

    class OneType(val name: String) : InstitutionListViewMode() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<OneType> {
            override fun createFromParcel(parcel: Parcel): OneType {
                // The non-null assertion throws if the parcel holds a null string at this
                // position.
                return OneType(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<OneType?> {
                return arrayOfNulls(size)
            }
        }
    }

    class OneGroup(val institutionType: String, val group: String) : InstitutionListViewMode() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(institutionType)
            parcel.writeString(group)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<OneGroup> {
            override fun createFromParcel(parcel: Parcel): OneGroup {
                // Reads follow the write order, institutionType first and then group, matching the
                // constructor's parameter order.
                return OneGroup(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<OneGroup?> {
                return arrayOfNulls(size)
            }
        }
    }
}
