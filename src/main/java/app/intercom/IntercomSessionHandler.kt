package app.intercom

import io.intercom.android.sdk.identity.Registration

/**
 * Keeps the Intercom session in step with the app's: login remembers the signed-in guest and its
 * hash, registerUser makes a stored guest the Intercom user, logout ends the Intercom session.
 */
class IntercomSessionHandler(private val intercom: LazyIntercom) {
    private var userHash: String? = null
    private var userId: String? = null

    fun login(userHash: String?, userId: String) {
        this.userHash = userHash
        this.userId = userId
    }

    fun registerUser(id: Long, userId: String) {
        intercom.get().apply {
            userHash?.takeIf { this@IntercomSessionHandler.userId == userId }?.let { setUserHash(it) }
            loginIdentifiedUser(Registration.create().withUserId(userId))
        }
    }

    fun logout() {
        userHash = null
        userId = null
        intercom.get().logout()
    }
}
