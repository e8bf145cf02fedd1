/*
 * Two OAuth institution cases, parcelled by hand: a new institution carries only its id, while a
 * credential update also carries a credential id. Each case writes its longs to the Parcel, and
 * its CREATOR reads them back in the same order.
 */
package jp.ralralia.core

import android.os.Parcel
import android.os.Parcelable

sealed class OAuthInstitutionType(open val institutionId: Long) : Parcelable {

    class NewInstitution(override val institutionId: Long) : OAuthInstitutionType(institutionId) {

        /**
         * Named CREATOR so the companion becomes the static CREATOR field that Android looks up
         * when unparcelling.
         */
        companion object CREATOR : Parcelable.Creator<NewInstitution> {
            override fun createFromParcel(parcel: Parcel): NewInstitution {
                return NewInstitution(parcel.readLong())
            }

            override fun newArray(size: Int): Array<NewInstitution?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(institutionId)
        }
    }

    class UpdateCredential(
        val credentialId: Long,
        override val institutionId: Long
    ) : OAuthInstitutionType(institutionId) {

        companion object CREATOR : Parcelable.Creator<UpdateCredential> {
            override fun createFromParcel(parcel: Parcel): UpdateCredential {
                // Read order must match writeToParcel: credentialId first, then institutionId;
                // swapping either side would mix the two ids.
                return UpdateCredential(parcel.readLong(), parcel.readLong())
            }

            override fun newArray(size: Int): Array<UpdateCredential?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(credentialId)
            parcel.writeLong(institutionId)
        }
    }
}
