package jp.ralralia.onboarding.register

import android.os.Parcelable
import jp.ralralia.network.auth.model.OAuthTokenResponse
import jp.ralralia.network.client.model.Guest
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can travel as navigation or fragment arguments. The token, the guest and the
 * optional previous passcode are kept together.
 */
@Parcelize
data class RegisterPasscodeArgs(
    val token: OAuthTokenResponse,
    val guest: Guest,
    val oldPasscode: String? = null
) : Parcelable {
    companion object {
        /**
         * Builds args from only a previous passcode, with a default token and guest.
         */
        fun create(oldPasscode: String) = RegisterPasscodeArgs(
            token = OAuthTokenResponse(),
            guest = Guest(),
            oldPasscode = oldPasscode
        )
    }

    /**
     * Both null and empty yield false.
     */
    val hasExistingPasscode: Boolean
        get() = oldPasscode != null && oldPasscode.isNotEmpty()
}
