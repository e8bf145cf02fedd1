/*
 * Holds a token endpoint response, which convertToToken turns into an OAuthToken with an absolute
 * expiry in milliseconds. Parceling is written by hand: writeToParcel and Creator.createFromParcel
 * must handle the fields in the same order, so adding or reordering a field means changing both
 * together.
 */
package jp.ralralia.network.auth.model

import android.os.Parcel
import android.os.Parcelable
import jp.ralralia.network.client.model.OAuthToken
import java.util.concurrent.TimeUnit

class OAuthTokenResponse(
        val accessToken: String = "",
        val tokenType: String = "",
        val expiresIn: Long = 0L,
        val refreshToken: String = "",
        val scope: String = "",
        val createdAt: Long = 0L,
        val resourceServer: String = ""
) : Parcelable {
    /**
     * The expiry is createdAt plus expiresIn in seconds, converted to milliseconds. For example,
     * createdAt 1000 and expiresIn 7200 give 8200000; with the defaults it is 0.
     */
    fun convertToToken() = OAuthToken(
            token = accessToken,
            resourceServer = resourceServer,
            refreshToken = refreshToken,
            expiresAt = TimeUnit.SECONDS.toMillis(createdAt + expiresIn))

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accessToken)
        dest.writeString(tokenType)
        dest.writeLong(expiresIn)
        dest.writeString(refreshToken)
        dest.writeString(scope)
        dest.writeLong(createdAt)
        dest.writeString(resourceServer)
    }

    class Creator : Parcelable.Creator<OAuthTokenResponse> {
        /**
         * Reads in exactly the order writeToParcel writes, and the !! make a null string throw.
         */
        override fun createFromParcel(parcel: Parcel) = OAuthTokenResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!
        )

        override fun newArray(size: Int): Array<OAuthTokenResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OAuthTokenResponse> = Creator()
    }
}
