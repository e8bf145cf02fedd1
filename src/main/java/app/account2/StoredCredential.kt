/*
 * Stores a credential in Realm and classifies it by a status string, which the companion constants
 * match exactly. Predicates built on that string mark it as running, successful, locked, invalid
 * and so on, and needsAttention and isRetryable combine them. updateFromCredential copies a
 * network Credential in, replacing missing values with defaults such as now() or empty text, but
 * it leaves the id and the linked institution untouched. Linked accounts arrive through a Realm
 * inverse relation on credentialId, and getVisibleCredentials filters them for manual credentials.
 */
package app.account2

import app.institution.InstitutionRegistry.AuthMethod
import app.institution.DateSource.now
import app.util.ext.toDate
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required
import java.util.Date
import jp.ralralia.network.client.model.AccountType
import jp.ralralia.network.client.model.Credential
import jp.ralralia.network.client.model.UpdateInterval

/**
 * Every parameter has a default, so the class can be built with no arguments as Realm needs. A
 * recordId of -1 and timestamps from now() stand until values are copied in.
 */
open class StoredCredential(
    recordId: Long = -1,
    guestId: Long = 0,
    authType: Int = 0,
    status: String = "",
    statusSetAt: Date = now(),
    lastSuccess: Date = now(),
    lastBackgroundSuccess: Date = now(),
    createdAt: Date = now(),
    updatedAt: Date = now(),
    additionalStatusInformation: String = "",
    forceRefreshable: Boolean = false,
    foregroundRefreshable: Boolean = false,
    autoRun: Boolean = false,
    updateInterval: Int = 0,
    pendingSync: Boolean = false,
    linkedGuest: InstitutionEntity? = null,
    refreshEarliest: Date? = null
) : RealmObject() {

    // ID
    @PrimaryKey
    @Required
    private var id: Long = recordId

    @Required
    private var guestId: Long = guestId

    private var authType: Int = authType
    /**
     * Derived from the stored authType int on each read and has no backing field, so only authType
     * is persisted.
     */
    private val authMethod: AuthMethod
        get() = AuthMethod.fromValue(authType)

    @Required
    private var status: String = status
    fun isUnsupported(): Boolean = status == UNSUPPORTED
    /**
     * Retryable means not running, not successful, not preselected, not inactive and not manual.
     * For example, error.network passes, while running.data and manual do not.
     */
    fun isRetryable(): Boolean = !isRunningAny() && !isSuccess() && !isPreselected() && isActive() && !isManual()
    fun isSuccess(): Boolean = status == SUCCESS
    fun isPreselected(): Boolean = status == PENDING_REGISTRATION
    fun isRunningAny(): Boolean = status == RUNNING_AUTH || status == RUNNING_INTELLIGENCE || status == RUNNING_DATA
    fun isManual(): Boolean = status == MANUAL
    fun isMissingAnswer(): Boolean = status == AUTH_PUZZLE_MISSING_ANSWER
            || status == AUTH_CAPTCHA_MISSING_ANSWER
            || status == AUTH_OTP_MISSING_ANSWER
            || status == AUTH_SECURITY_MISSING_ANSWER
    fun isCredentialInvalid(): Boolean = status == AUTH_PUZZLE_INVALID
            || status == AUTH_CAPTCHA_INVALID
            || status == AUTH_OTP_INVALID
            || status == AUTH_SECURITY_INVALID
            || status == AUTH_CREDENTIALS_INVALID
    /**
     * AUTH_OTP_INVALID also counts in isCredentialInvalid, so one status can make both predicates
     * true.
     */
    fun isOtpRequired(): Boolean = status == AUTH_OTP_INVALID
            || status == AUTH_OTP_MISSING_ANSWER
            || status == AUTH_OTP_MISSING
    fun isLocked(): Boolean = (status == AUTH_CREDENTIALS_LOCKED_FOREVER
            || status == AUTH_CREDENTIALS_LOCKED_TEMPORARY
            || status == GUEST_INTERVENTION_REQUIRED)
    fun isServiceUnavailable(): Boolean = status == SERVICE_UNAVAILABLE
    fun isSessionError(): Boolean = status == ERROR_SESSION
    fun isTransientError(): Boolean = status == ERROR_NETWORK
            || status == ERROR_PERMANENT
            || status == ERROR_TEMPORARY
    fun isRunningData(): Boolean = status == RUNNING_DATA
    fun isRunningIntelligence(): Boolean = status == RUNNING_INTELLIGENCE
    /**
     * True if this credential's own auth type is OAuth, or if the linked institution's default
     * authentication is OAuth. With no linked institution, the second test is false.
     */
    fun isOAuthAuthType(): Boolean =
        (authMethod == AuthMethod.OAUTH || (institution?.lookupDefaultAuthentication() == AuthMethod.OAUTH))
    fun isAutoRunEnabled(): Boolean = autoRun

    @Required
    private var statusSetAt: Date = statusSetAt

    @Required
    private var lastSuccess: Date = lastSuccess
    private var lastBackgroundSuccess: Date = lastBackgroundSuccess
    private var additionalStatusInformation: String = additionalStatusInformation
    /**
     * Inactive credentials never report status information, even when text is stored.
     */
    fun hasStatusInformation(): Boolean =
        isActive() && additionalStatusInformation.isNotEmpty()

    private var forceRefreshable = forceRefreshable
    private var foregroundRefreshable = foregroundRefreshable

    /**
     * Returns the raw int stored from UpdateInterval.value; a missing network interval becomes
     * Weekly.
     */
    fun getUpdateIntervalValue() = updateInterval

    private var autoRun: Boolean = autoRun
    private var updateInterval: Int = updateInterval

    @Required
    private var createdAt: Date = createdAt

    @Required
    private var updatedAt: Date = updatedAt

    private var pendingSync: Boolean = pendingSync
    private var institution: InstitutionEntity? = linkedGuest
    private var refreshEarliest: Date? = refreshEarliest

    /**
     * id and institution are not assigned, so a record keeps its key and link across updates.
     * refreshEarliest is the only date left null when missing; the others fall back to now().
     */
    fun updateFromCredential(input: Credential) {
        guestId = input.guestId ?: 0
        // A missing auth type falls back to CREDENTIALS, not to the constructor's default of 0.
        authType = input.authType?.value ?: AuthMethod.CREDENTIALS.value
        status = input.status ?: ""
        statusSetAt = input.statusSetAt?.toDate() ?: now()
        lastSuccess = input.lastSuccess?.toDate() ?: now()
        lastBackgroundSuccess = input.lastBackgroundSuccess?.toDate() ?: now()
        createdAt = input.createdAt?.toDate() ?: now()
        updatedAt = input.updatedAt?.toDate() ?: now()
        additionalStatusInformation = input.additionalStatusInformation ?: ""
        forceRefreshable = input.isForceRefreshable ?: false
        foregroundRefreshable = input.isForegroundRefreshable ?: false
        autoRun = input.isAutoRun ?: false
        updateInterval = (input.updateInterval ?: UpdateInterval.Weekly).value
        refreshEarliest = input.refreshEarliest?.toDate()
    }

    // inverse relation to the accounts of this credential
    @LinkingObjects("credentialId")
    private val credentials: RealmResults<AccountEntity>? = null

    /**
     * Only MANUAL credentials are filtered, and filter yields a separate List. Every other status
     * returns the Realm results as they are.
     */
    fun getVisibleCredentials(): List<AccountEntity>? = when (status) {
        MANUAL ->
            // hide cash wallets of manual credentials
            credentials?.filter { it.accountType != AccountType.CashWallet }
        else -> credentials
    }

    fun getCredentials(): RealmResults<AccountEntity>? = credentials
    fun getRecordIdValue(): Long = id
    fun getLinkedGuestValue(): InstitutionEntity? = institution
    fun getLastSuccessDate(): Date = lastSuccess
    fun getRefreshEarliestDate(): Date? = refreshEarliest
    fun getStatusValue(): String = status
    fun getStatusInfo(): String = additionalStatusInformation
    /**
     * Only the exact INACTIVE string counts as inactive, so PENDING_REGISTRATION
     * ("inactive.preselected") is still active.
     */
    fun isActive(): Boolean = status != INACTIVE
    fun linkGuest(guest: InstitutionEntity?) {
        this.institution = guest
    }
    /**
     * True for invalid, locked or OTP-required statuses, or for any active credential with
     * non-empty additional status information, such as success with a message.
     */
    fun needsAttention(): Boolean =
        isCredentialInvalid() || isLocked() || isOtpRequired() || hasStatusInformation()

    /**
     * The stored status is compared against these strings by exact equality. An unknown status
     * makes isActive and isRetryable true and every single-status check false.
     */
    companion object {
        const val UNSUPPORTED = "error.unsupported"
        const val SERVICE_UNAVAILABLE = "error.service.unavailable"
        const val MANUAL = "manual"
        const val AUTH_CREDENTIALS_LOCKED_FOREVER = "auth.creds.locked.permanent"
        const val AUTH_CREDENTIALS_LOCKED_TEMPORARY = "auth.creds.locked.temporary"
        const val GUEST_INTERVENTION_REQUIRED = "guest.intervention.required"
        const val SUCCESS = "success"
        const val AUTH_PUZZLE_MISSING_ANSWER = "suspended.missing-answer.auth.puzzle"
        const val AUTH_CAPTCHA_MISSING_ANSWER = "suspended.missing-answer.auth.captcha"
        const val AUTH_OTP_MISSING_ANSWER = "suspended.missing-answer.auth.otp"
        const val AUTH_SECURITY_MISSING_ANSWER = "suspended.missing-answer.auth.security"
        const val PENDING_REGISTRATION = "inactive.preselected"
        const val RUNNING_AUTH = "running.auth"
        const val ERROR_SESSION = "error.session"
        const val ERROR_NETWORK = "error.network"
        const val ERROR_PERMANENT = "error.permanent"
        const val ERROR_TEMPORARY = "error.temporary"
        const val INACTIVE = "inactive"
        const val AUTH_PUZZLE_INVALID = "auth.creds.puzzle.invalid"
        const val AUTH_CAPTCHA_INVALID = "auth.creds.captcha.invalid"
        const val AUTH_OTP_INVALID = "auth.creds.otp.invalid"
        const val AUTH_OTP_MISSING = "auth.creds.otp.missing"
        const val AUTH_SECURITY_INVALID = "auth.creds.security.invalid"
        const val AUTH_CREDENTIALS_INVALID = "auth.creds.invalid"
        const val RUNNING_INTELLIGENCE = "running.intelligence"
        const val RUNNING_DATA = "running.data"
    }
}
