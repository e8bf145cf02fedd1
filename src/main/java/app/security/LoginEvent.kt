package app.security

/** A guest has logged in, or unlocked the app, under this uid. */
data class LoginEvent(val uid: String)
