// Stands in for the app's backend (guest server and resource server), which cannot be reached here: see StubServer.
package server

import java.time.Duration
import java.time.OffsetDateTime
import java.util.UUID
import jp.ralralia.network.auth.model.OAuthTokenResponse
import jp.ralralia.network.client.model.Account
import jp.ralralia.network.client.model.AccountBalance
import jp.ralralia.network.client.model.Budget
import jp.ralralia.network.client.model.Category
import jp.ralralia.network.client.model.Claim
import jp.ralralia.network.client.model.CreatedGuest
import jp.ralralia.network.client.model.Guest
import jp.ralralia.network.client.model.GuestCreateWrapper
import jp.ralralia.network.client.model.Institution
import jp.ralralia.network.client.model.Notification
import jp.ralralia.network.client.model.NotificationPreference
import jp.ralralia.network.client.model.NotificationPreferenceChannel
import jp.ralralia.network.client.model.PendingTransaction
import jp.ralralia.network.client.model.Position
import jp.ralralia.network.client.model.Subscription
import jp.ralralia.network.client.model.SyreRoStatus
import jp.ralralia.network.client.model.Transaction
import jp.ralralia.network.client.model.Upload
import com.google.gson.JsonObject
import server.StubServer.HttpError
import server.StubServer.IssuedToken

/** Part of the stand-in backend (see StubServer): every guest, token and row, in memory. */
internal class Store {
    /**
     * Added to the system time by now(), which stamps every row and sets each token's expiry, so
     * advanceClock can make tokens expire without waiting; the real backend's clock cannot be
     * moved from the app.
     */
    var offset: Duration = Duration.ZERO
    private var lastId = 0L

    val guests = mutableMapOf<Long, GuestRecord>()
    val tokens = mutableListOf<IssuedToken>()
    val purchaseLevels = mutableMapOf<String, String>()
    val trials = mutableMapOf<String, SyreRoStatus>()
    val files = mutableMapOf<String, ByteArray>()

    val institutions = mutableMapOf<Long, Institution>()
    val accounts = mutableMapOf<Long, Account>()
    val balances = mutableMapOf<Long, AccountBalance>()
    /** What the accounts at investment institutions hold, by position id (as the institution reports it). */
    val positions = mutableMapOf<Long, Position>()
    /** The accounts' transactions not yet settled, by account id (as the institution reports them). */
    val pendingTransactions = mutableMapOf<Long, List<PendingTransaction>>()
    val transactions = mutableMapOf<Long, Transaction>()
    val deletedTransactions = mutableMapOf<Long, MutableList<Long>>()
    val categories = mutableMapOf<Long, Category>()
    val credentials = mutableMapOf<Long, CredentialRecord>()
    val claims = mutableMapOf<Long, Claim>()
    val budgets = mutableMapOf<Long, MutableMap<Long, Budget>>()
    val preferences = mutableMapOf<Long, NotificationPreference>()
    val notifications = mutableMapOf<Long, Notification>()
    val uploads = mutableMapOf<Long, Upload>()
    val deletedUploads = mutableMapOf<Long, MutableList<Long>>()

    fun now(): OffsetDateTime = OffsetDateTime.now().plus(offset)

    fun id(): Long = ++lastId

    fun signUp(body: JsonObject): CreatedGuest {
        val input = StubServer.gson.fromJson(body, GuestCreateWrapper::class.java).guest
        val email = input.email?.trim()?.lowercase().orEmpty()
        if (!EMAIL.matches(email)) throw HttpError(422, "email is invalid")
        if (guests.values.any { it.email == email }) throw HttpError(422, "email has already been taken")
        if (input.password.orEmpty().length < 8) throw HttpError(422, "password is too short")
        val guest = GuestRecord(
            id(), email, input.password, UUID.randomUUID().toString(), now(),
            input.localeIdentifier, input.country, input.currency,
        )
        guests[guest.id] = guest
        sendConfirmation(guest.email)
        DEFAULT_CATEGORIES.forEach { (key, type) ->
            val id = id()
            categories[id] = Category(id, guest.id, key, key, key, now(), now(), null, type)
        }
        PREFERENCES.forEach { template ->
            val id = id()
            preferenceOwners[id] = guest.id
            preferences[id] = NotificationPreference(
                id, template, template, "blue", template, true, template, null, "",
                listOf(NotificationPreferenceChannel(NotificationPreferenceChannel.ChannelEnum.PUSH, "true")),
                NotificationPreference.Tier(listOf("free"), listOf("free")),
            )
        }
        return CreatedGuest(guest.email)
    }

    fun logIn(login: String?, password: String?): OAuthTokenResponse {
        val guest = guests.values.firstOrNull { it.email == login?.trim()?.lowercase() }
        if (guest == null || guest.password != password) throw HttpError(401, "invalid_grant")
        return issue(guest.id)
    }

    fun refresh(refreshToken: String): OAuthTokenResponse {
        val token = tokens.firstOrNull { it.refresh == refreshToken && !it.revoked && it.guestId in guests }
            ?: throw HttpError(401, "invalid_grant")
        token.revoked = true
        return issue(token.guestId)
    }

    private fun issue(guestId: Long): OAuthTokenResponse {
        val (token, response) = StubServer.newToken(guestId, now())
        tokens += token
        return response
    }

    fun revoke(value: String) {
        tokens.filter { it.access == value || it.refresh == value }.forEach { it.revoked = true }
    }

    fun guestFor(authorization: String?): GuestRecord {
        val value = authorization?.removePrefix("Bearer ")?.trim()
        val token = tokens.firstOrNull { it.access == value }
        if (token == null || token.revoked || token.expiresAt <= now().toEpochSecond()) {
            throw HttpError(401, "invalid_token")
        }
        return guests[token.guestId] ?: throw HttpError(401, "invalid_token")
    }

    fun guestByEmail(email: String?): GuestRecord =
        guests.values.firstOrNull { it.email == email?.trim()?.lowercase() || it.unconfirmedEmail == email }
            ?: throw HttpError(422, "email not found")

    /** Mails this server would send: the address and the link in it (this server serves the link). */
    val mails = mutableListOf<Pair<String, String>>()

    private fun mail(to: String, path: String, token: String) {
        mails += to to "${StubServer.baseUrl}$path?${if (path.contains("password")) "reset_password_token" else "confirmation_token"}=$token"
        println("stub server mail to $to: ${mails.last().second}")
    }

    fun sendConfirmation(email: String?): JsonObject {
        val guest = guestByEmail(email)
        guest.confirmationSentAt = now()
        guest.confirmationToken = UUID.randomUUID().toString()
        mail(guest.unconfirmedEmail ?: guest.email, "/guests/confirmation.json", guest.confirmationToken!!)
        return JsonObject()
    }

    /** Follows a confirmation link: the guest's (new) address counts as confirmed. */
    fun confirm(token: String?): JsonObject {
        val guest = guests.values.firstOrNull { token != null && it.confirmationToken == token }
            ?: throw HttpError(422, "confirmation token is invalid")
        guest.unconfirmedEmail?.let { guest.email = it }
        guest.unconfirmedEmail = null
        guest.confirmedAt = now()
        guest.confirmationToken = null
        return JsonObject()
    }

    fun resetPassword(email: String?): JsonObject {
        val guest = guestByEmail(email)
        guest.resetPasswordSentAt = now()
        guest.resetPasswordToken = UUID.randomUUID().toString()
        mail(guest.email, "/guests/password.json", guest.resetPasswordToken!!)
        return JsonObject()
    }

    /** Follows a password-reset link with the new password. */
    fun changePassword(fields: Map<String, String>): JsonObject {
        val token = fields["guest[reset_password_token]"] ?: fields["reset_password_token"]
        val guest = guests.values.firstOrNull { token != null && it.resetPasswordToken == token }
            ?: throw HttpError(422, "reset password token is invalid")
        val password = fields["guest[password]"].orEmpty()
        if (password.length < 8 || password != fields["guest[password_confirmation]"]) throw HttpError(422, "password is invalid")
        guest.password = password
        guest.resetPasswordToken = null
        return JsonObject()
    }

    /** Removes a guest with every row of theirs and every token issued to them. */
    fun deleteGuest(guestId: Long) {
        guests.remove(guestId)
        tokens.filter { it.guestId == guestId }.forEach { it.revoked = true }
        accounts.values.removeIf { it.guestId == guestId }
        balances.values.removeIf { it.accountId !in accounts }
        transactions.values.removeIf { it.accountId !in accounts }
        categories.values.removeIf { it.guestId == guestId }
        credentials.values.removeIf { it.guestId == guestId }
        claims.values.removeIf { it.guestId == guestId }
        budgets.remove(guestId)
        uploads.keys.removeIf { uploadOwners[it] == guestId }
        preferences.keys.removeIf { preferenceOwners[it] == guestId }
        notifications.keys.removeIf { notificationOwners[it] == guestId }
    }

    val uploadOwners = mutableMapOf<Long, Long>()
    val preferenceOwners = mutableMapOf<Long, Long>()
    val notificationOwners = mutableMapOf<Long, Long>()

    init {
        INSTITUTIONS.forEach { (key, type) -> id().let { institutions[it] = institution(it, key, type) } }
        // A bank linked through its own login page (OAuth): the app asks for a state, then opens that page.
        id().let { institutions[it] = institution(it, "oauth_bank", "bank", "https://bank.example/oauth/authorize") }
        // A corporate bank where an electronic certificate is optional (certificate 1), with its guide to setting one up.
        id().let { institutions[it] = institution(it, "corporate_bank", "corporate").copy(certificate = 1, guidanceUrl = "https://bank.example/corporate/certificate") }
    }

    private fun institution(id: Long, key: String, type: String, oauthUrl: String? = null) = Institution(
        // Stock institutions are listed in the investment group.
        id, key, type, "ja_JP", key, key, null, null, "", "", null, null, null, null, if (type == "stock") "investment" else type, type, null,
        now(), now(), false, 0, null, oauthUrl, null, "JP", true, "", "",
        // The fields a guest enters to link it by its login (the credential form reads this schema).
        """[{"name":"login_id","message":"Login ID","validation":["present"]},""" +
            """{"name":"password","field_type":"password","message":"Password","validation":["present"]}]""",
        if (oauthUrl == null) Institution.AUTHENTICATION_TYPE_SCRAPING else Institution.AUTHENTICATION_TYPE_API, key, null,
    )

    class GuestRecord(
        val id: Long,
        var email: String,
        var password: String,
        val uid: String,
        val createdAt: OffsetDateTime,
        val locale: String?,
        val country: String?,
        val currency: String?,
    ) {
        var updatedAt: OffsetDateTime = createdAt
        var confirmationSentAt: OffsetDateTime? = null
        var resetPasswordSentAt: OffsetDateTime? = null
        var confirmationToken: String? = null
        var resetPasswordToken: String? = null
        var confirmedAt: OffsetDateTime? = null
        var unconfirmedEmail: String? = null
        var subscriptionLevel = "free"
        val deviceTokens = mutableSetOf<String>()

        fun toModel() = Guest(
            id = id,
            email = email,
            uid = uid,
            createdAt = createdAt,
            updatedAt = updatedAt,
            localeIdentifier = locale,
            subscriptionLevel = subscriptionLevel,
            // A paid level is also listed as the guest's subscription, which the app's feature checks read.
            subscriptions = if (subscriptionLevel == "free") emptyList() else listOf(Subscription(if (subscriptionLevel == "grow") "personal" else "work", subscriptionLevel, "year", null, null, "google", "google")),
            unconfirmedEmail = unconfirmedEmail,
            confirmationSentAt = confirmationSentAt,
            confirmedAt = confirmedAt?.toString(),
            baseCurrency = currency ?: "JPY",
            country = country ?: "JP",
        )
    }

    class CredentialRecord(
        val id: Long,
        val guestId: Long,
        val institutionId: Long,
        var keyValues: JsonObject?,
        val createdAt: OffsetDateTime,
    ) {
        var status = "running.auth"
        var statusSetAt: OffsetDateTime = createdAt
        var updatedAt: OffsetDateTime = createdAt
        var lastSuccess: OffsetDateTime? = null
        var autoRun = true
        var updateInterval = 1
        var archived = false
        val accesses = mutableListOf<Pair<OffsetDateTime, String>>()
    }

    companion object {
        val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
        val INSTITUTIONS = listOf("bank" to "bank", "credit_card" to "credit_card", "stored_value" to "stored_value", "stock" to "stock")
        val PREFERENCES = listOf("large_expense", "low_balance", "budget_exceeded")
        val DEFAULT_CATEGORIES = listOf(
            "food" to Category.CategoryTypeEnum.EXPENSE,
            "daily_goods" to Category.CategoryTypeEnum.EXPENSE,
            "transportation" to Category.CategoryTypeEnum.EXPENSE,
            "electricity" to Category.CategoryTypeEnum.EXPENSE,
            "water" to Category.CategoryTypeEnum.EXPENSE,
            "gas" to Category.CategoryTypeEnum.EXPENSE,
            "uncategorized" to Category.CategoryTypeEnum.EXPENSE,
            "salary" to Category.CategoryTypeEnum.INCOME,
            "uncategorized_income" to Category.CategoryTypeEnum.INCOME,
        )
    }
}
