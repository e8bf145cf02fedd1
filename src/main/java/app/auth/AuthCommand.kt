package app.auth

/** Logs a guest in, or signs one up and logs in, against the server. */
interface AuthCommand {
    suspend fun login(email: String, password: String): LoginResult

    suspend fun register(email: String, password: String): LoginResult
}
