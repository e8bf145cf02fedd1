/*
 * Carries a single account id through a Parcel: writeToParcel writes it as one long, and CREATOR
 * reads that long back to rebuild the args.
 */
package jp.ralralia.vault

import android.os.Parcel
import android.os.Parcelable

data class EditAccountArgs(
  val accountId: Long
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(accountId)
  }

  companion object CREATOR : Parcelable.Creator<EditAccountArgs> {

    override fun createFromParcel(parcel: Parcel): EditAccountArgs =
      EditAccountArgs(parcel.readLong())

    /**
     * Returns an array of the requested size with every slot null.
     */
    override fun newArray(size: Int): Array<EditAccountArgs?> =
      arrayOfNulls(size)
  }
}
