// Stands in for the app's backend (guest server and resource server), which cannot be reached here: see StubServer.
package server

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Duration
import java.time.OffsetDateTime
import java.util.Base64
import java.util.UUID
import jp.ralralia.network.auth.model.OAuthPasswordTokenRequest
import jp.ralralia.network.auth.model.OAuthTokenResponse
import jp.ralralia.network.client.JSON
import jp.ralralia.network.client.ServerAddressInterceptor
import jp.ralralia.network.client.model.SyreRoStatus

/**
 * Stands in for the app's backend, which cannot be reached from here: the guest server (oauth,
 * sign-up, confirmation, password reset) and the resource server under the API path. It serves,
 * over HTTP on this machine, the paths that the app's Retrofit interfaces call, keeping every guest
 * and what the app creates in memory; bodies are the app's own model classes, written with the
 * app's Gson. start() sets the setting (ServerAddressInterceptor.PROPERTY) that points the app's
 * API hosts here.
 */
object StubServer {
    const val RESOURCE_SERVER = "jp"
    const val TOKEN_LIFETIME_SECONDS = 7200L

    internal val gson: Gson = JSON().gson
    internal val oauthGson: Gson = gson.newBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create()

    private var http: HttpServer? = null
    internal var baseUrl = ""
    internal var store = Store()

    /** Token refreshes served, so that a test can see how many the app made. */
    @Volatile
    var refreshCount = 0
        private set

    /** Starts serving on the given port (0 picks a free one) and returns the base URL. */
    @JvmStatic
    @JvmOverloads
    fun start(port: Int = 0): String {
        stop()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/") { exchange -> serve(exchange) }
        server.start()
        http = server
        baseUrl = "http://127.0.0.1:${server.address.port}"
        System.setProperty(ServerAddressInterceptor.PROPERTY, baseUrl)
        return baseUrl
    }

    /** Runs the server alone: `server.StubServer [port]` (default 8080) serves until the process ends. */
    @JvmStatic
    fun main(args: Array<String>) {
        println(start(args.firstOrNull()?.toInt() ?: 8080))
    }

    /** Stops serving and forgets every guest and row. */
    @JvmStatic
    fun stop() {
        http?.stop(0)
        http = null
        store = Store()
        refreshCount = 0
        System.clearProperty(ServerAddressInterceptor.PROPERTY)
    }

    /** Moves the server's clock, so that tokens issued before expire. */
    @JvmStatic
    fun advanceClock(duration: Duration) {
        synchronized(store) { store.offset = store.offset.plus(duration) }
    }

    /** Sets the plan that validate_google_receipt grants a guest; unset, it answers unpaid. */
    @JvmStatic
    fun setPurchaseLevel(email: String, subscriptionLevel: String) {
        synchronized(store) { store.purchaseLevels[email] = subscriptionLevel }
    }

    /** The mails sent so far, as (address, link) pairs; following a link completes what it is for. */
    @JvmStatic
    fun mails(): List<Pair<String, String>> = synchronized(store) { store.mails.toList() }

    /** Sets a guest's gift-trial status; unset, the guest is ineligible. */
    @JvmStatic
    fun setGiftTrialStatus(email: String, status: SyreRoStatus) {
        synchronized(store) { store.trials[email] = status }
    }

    private fun serve(exchange: HttpExchange) {
        val response = try {
            val call = Call(exchange)
            synchronized(store) { route(call) }
        } catch (e: HttpError) {
            Reply(e.code, JsonObject().apply { addProperty("error", e.message) })
        } catch (e: Exception) {
            Reply(400, JsonObject().apply { addProperty("error", e.toString()) })
        }
        val bytes = when (val body = response.body) {
            null -> ByteArray(0)
            is ByteArray -> body
            else -> response.gson.toJson(body).toByteArray()
        }
        exchange.responseHeaders.add("Content-Type", response.contentType)
        response.location?.let { exchange.responseHeaders.add("Location", it) }
        exchange.sendResponseHeaders(response.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(call: Call): Reply {
        val path = call.path.removePrefix("/pfm")
        val s = store
        return when {
            path == "/oauth/token" && call.method == "POST" -> token(call)
            path == "/oauth/revoke" && call.method == "POST" -> {
                val body = call.fields()
                s.revoke(body["token"] ?: throw HttpError(400, "token missing"))
                Reply(200, JsonObject())
            }
            path == "/guests.json" && call.method == "POST" -> Reply(201, s.signUp(call.json()))
            path == "/guests/confirmation.json" && call.method == "GET" -> Reply(200, s.confirm(call.query["confirmation_token"]))
            path == "/guests/confirmation.json" -> Reply(200, s.sendConfirmation(call.fields()["guest[email]"]))
            path == "/guests/password.json" && call.method == "PUT" -> Reply(200, s.changePassword(call.query + call.fields()))
            path == "/guests/password.json" -> Reply(200, s.resetPassword(call.fields()["guest[email]"]))
            // Where the bank sends the browser back after its login page: the state this server issued
            // names the guest, what is linked and the app's return link, to which the browser goes on.
            path == "/callbacks/oauth" && call.method == "GET" -> {
                val (uid, linked, returnUrl) = String(Base64.getUrlDecoder().decode(call.query["state"] ?: throw HttpError(400, "state missing"))).split('|')
                Resources(s, s.guests.values.firstOrNull { it.uid == uid } ?: throw HttpError(422, "unknown state"), call, path).connect(linked)
                Reply(302, null, location = returnUrl)
            }
            path.startsWith("/files/") -> s.files[path.removePrefix("/files/")]
                ?.let { Reply(200, it, contentType = "application/octet-stream") }
                ?: throw HttpError(404, "no such file")
            else -> Resources(s, s.guestFor(call.header("Authorization")), call, path).route()
        }
    }

    private fun token(call: Call): Reply {
        val fields = call.fields()
        val issued = if (fields["grant_type"] == "refresh_token") {
            refreshCount++
            store.refresh(fields["refresh_token"].orEmpty())
        } else {
            val request = oauthGson.fromJson(call.text, OAuthPasswordTokenRequest::class.java)
            if (request.grantType != "password") throw HttpError(400, "unsupported_grant_type")
            store.logIn(request.guestLogin, request.password)
        }
        return Reply(200, issued, gson = oauthGson)
    }

    internal class Reply(
        val code: Int,
        val body: Any?,
        val contentType: String = "application/json; charset=utf-8",
        val gson: Gson = StubServer.gson,
        val location: String? = null,
    )

    internal class HttpError(val code: Int, message: String) : Exception(message)

    internal class Call(exchange: HttpExchange) {
        val method: String = exchange.requestMethod
        val path: String = exchange.requestURI.path
        val query: Map<String, String> = decodeForm(exchange.requestURI.rawQuery.orEmpty())
        val headers = exchange.requestHeaders
        val bytes: ByteArray = exchange.requestBody.readBytes()
        val text = String(bytes)

        fun header(name: String): String? = headers.getFirst(name)

        fun json(): JsonObject = JsonParser.parseString(text.ifBlank { "{}" }).asJsonObject

        fun <T> body(type: Class<T>): T = gson.fromJson(text, type) ?: throw HttpError(400, "body missing")

        /** Form fields, or the top-level values of a JSON body sent under a form content type. */
        fun fields(): Map<String, String> =
            if (text.trimStart().startsWith("{")) {
                json().entrySet().associate { it.key to it.value.asString }
            } else {
                decodeForm(text)
            }
    }

    internal fun decodeForm(text: String): Map<String, String> =
        text.split('&').filter { it.isNotEmpty() }.associate {
            val parts = it.split('=', limit = 2)
            URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
        }

    internal fun newToken(guestId: Long, now: OffsetDateTime): Pair<IssuedToken, OAuthTokenResponse> {
        val token = IssuedToken(
            UUID.randomUUID().toString().replace("-", ""),
            UUID.randomUUID().toString().replace("-", ""),
            guestId,
            now.toEpochSecond() + TOKEN_LIFETIME_SECONDS,
        )
        return token to OAuthTokenResponse(
            accessToken = token.access,
            tokenType = "bearer",
            expiresIn = TOKEN_LIFETIME_SECONDS,
            refreshToken = token.refresh,
            scope = "guest_read guest_write",
            createdAt = now.toEpochSecond(),
            resourceServer = RESOURCE_SERVER,
        )
    }

    internal class IssuedToken(val access: String, val refresh: String, val guestId: Long, val expiresAt: Long) {
        var revoked = false
    }
}
