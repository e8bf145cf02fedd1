/*
 * Distinguishes adding a new institution, known by its id alone, from updating a credential, which
 * pairs a credential id with an institution id; both expose institutionId through the sealed base
 * class and can travel as Parcelables. Each variant writes only its longs with no variant tag, so
 * it must be read by its own CREATOR.
 */
package jp.ralralia.vault

import android.os.Parcel
import android.os.Parcelable

sealed class OAuthInstitutionType(open val institutionId: Long) : Parcelable {
    class NewInstitution(override val institutionId: Long) : OAuthInstitutionType(institutionId) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(institutionId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<NewInstitution> {
            override fun createFromParcel(parcel: Parcel): NewInstitution {
                return NewInstitution(parcel.readLong())
            }

            override fun newArray(size: Int): Array<NewInstitution?> {
                return arrayOfNulls(size)
            }
        }
    }

    class UpdateCredential(
        val credentialId: Long,
        override val institutionId: Long
    ) : OAuthInstitutionType(institutionId) {
        /**
         * The write order, credentialId then institutionId, matches both the reads in
         * createFromParcel and the constructor's parameter order; changing one without the other
         * would silently swap the two ids.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(credentialId)
            parcel.writeLong(institutionId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<UpdateCredential> {
            override fun createFromParcel(parcel: Parcel): UpdateCredential {
                return UpdateCredential(parcel.readLong(), parcel.readLong())
            }

            override fun newArray(size: Int): Array<UpdateCredential?> {
                return arrayOfNulls(size)
            }
        }
    }
}
