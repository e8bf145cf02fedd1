/*
 * Keeps an institution's data as a Realm record, filled from the network Institution model by
 * updateFrom. The parse methods and getAuthenticationType read the stored strings and numbers back
 * as enum values. When a stored value matches no constant, they fall back to UNSUPPORTED or
 * UNKNOWN and usually log. Until updateFrom has run, the fields hold their constructor defaults,
 * so the id is -1 and the type is empty.
 */
package app.account2

import app.institution.DateSource.DefaultClock
import app.institution.InstitutionRegistry.AuthMethod
import app.institution.InstitutionRegistry.InstitutionStatus
import app.institution.InstitutionRegistry.InstitutionType
import app.logging.Logger2
import app.util.ext.DateConverter
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date
import jp.ralralia.network.client.model.Institution
import jp.ralralia.network.client.model.InstitutionAdditionalInfo
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Every constructor parameter has a default so Realm can build the object with no arguments. The
 * class is open because Realm subclasses its model classes. An institutionId of -1 marks a record
 * that has not been given an id yet.
 */
open class InstitutionEntity constructor(
        @PrimaryKey
        private var institutionId: Long = -1,

        private var fid: String = "",

        private var institutionType: String = "",

        private var localeIdentifier: String = "",

        private var displayName: String = "",

        private var displayNameReading: String = "",

        private var statusReason: String? = null,

        private var localizedStatusReason: String? = null,

        private var loginUrl: String = "",

        private var url: String = "",

        private var registrationUrl: String? = null,

        private var guidanceUrl: String? = null,

        private var unlockUrl: String? = null,

        private var callCenterNumber: String? = null,

        private var groupPrimaryKey: String = "",

        private var groupPrimary: String = "",

        private var groupSecondary: String? = null,

        private var logoImageUpdatedAt: Date = DefaultClock.now(),

        private var screenshotImageUpdatedAt: Date = DefaultClock.now(),

        private var popular: Boolean = false,

        private var certificate: Int = 0,

        private var themeColor: String? = null,

        private var oauthAuthorizationUrl: String? = null,

        private var additionalInformation: String? = null,

        private var country: String = "",

        private var active: Boolean = false,

        private var screenshotImageUrl: String = "",

        private var logoImageUrl: String = "",

        private var credsSchema: String? = null,

        private var defaultAuthenticationType: Int = 0,

        private var entityKey: String = "",

        private var tags: RealmList<String> = RealmList()

) : RealmObject() {

    // Serializes the entries as a JSON array of title/body objects; null when there is nothing to store.
    private fun additionalInfoToJson(additionalInfo: List<InstitutionAdditionalInfo>): String? {
        if (additionalInfo.isEmpty()) return null
        val jsonArray = JSONArray()
        for (value in additionalInfo) {
            val jsonObject = JSONObject()
            jsonObject.put("title", value.title)
            jsonObject.put("body", value.body)
            jsonArray.put(jsonObject)
        }
        if (jsonArray.length() == 0) return null
        return jsonArray.toString()
    }



    // Backed by active, which only updateFrom changes after construction.
    val isActive: Boolean
        get() = active

    fun getCredsSchema(): String? = credsSchema

    fun getLoginUrl(): String = loginUrl

    fun getLogoImageUrl(): String = logoImageUrl

    fun getOauthAuthorizationUrl(): String? = oauthAuthorizationUrl

    fun getRegistrationUrl(): String? = registrationUrl

    fun getScreenshotImageUrl(): String = screenshotImageUrl

    fun getThemeColor(): String? = themeColor

    public fun setInstitutionType(institutionType: String) {
        this.institutionType = institutionType
    }

    // Checks the raw stored string against supportedTypes() directly. Unlike parseInstitutionType,
    // it never logs.
    public fun hasSupportedInstitutionType(): Boolean {
        return InstitutionType.supportedTypes().contains(this.institutionType)
    }

    // Overwrites every field from the model except an id that is already set. A null
    // localeIdentifier is stored as an empty string.
    fun updateFrom(institution: Institution) {
        // An id that was already assigned is kept
        if (institutionId == -1L) institutionId = institution.id
        fid = institution.fid
        institutionType = institution.institutionType
        localeIdentifier = institution.localeIdentifier ?: ""
        displayName = institution.displayName
        displayNameReading = institution.displayNameReading
        statusReason = institution.statusReason
        localizedStatusReason = institution.localizedStatusReason
        loginUrl = institution.loginUrl
        url = institution.url
        registrationUrl = institution.registrationUrl
        guidanceUrl = institution.guidanceUrl
        unlockUrl = institution.unlockUrl
        callCenterNumber = institution.callCenterNumber
        groupPrimaryKey = institution.groupPrimaryKey
        groupPrimary = institution.groupPrimary
        groupSecondary = institution.groupSecondary
        // A missing timestamp is replaced with the current time, so each refresh without a date
        // moves it forward.
        logoImageUpdatedAt = institution.logoImageUpdatedAt?.let { DateConverter.toDate(it) } ?: DefaultClock.now()
        screenshotImageUpdatedAt = institution.screenshotImageUpdatedAt?.let { DateConverter.toDate(it) } ?: DefaultClock.now()
        popular = institution.isPopular
        certificate = institution.certificate
        themeColor = institution.themeColor
        oauthAuthorizationUrl = institution.oauthAuthorizationUrl
        // Both a null list and an empty one are stored as an empty string, because
        // additionalInfoToJson returns null for an empty list. The field therefore holds either a
        // JSON array or an empty string after an update.
        additionalInformation = institution.additionalInformation?.let { additionalInfoToJson(it) } ?: ""
        country = institution.country
        active = institution.isActive
        screenshotImageUrl = institution.screenshotImageUrl
        logoImageUrl = institution.logoImageUrl
        credsSchema = institution.credsSchema
        defaultAuthenticationType = institution.defaultAuthenticationType
        entityKey = institution.entityKey
        // Builds a fresh list instead of changing the old one. A null tag list leaves the entity
        // with no tags.
        val newTags = RealmList<String>()
        institution.tags?.forEach { newTags.add(it) }
        tags = newTags
    }

    // Null and empty reasons both pass the `!= false` test and map to UNSUPPORTED without logging.
    // The also block hangs on the elvis fallback, so a log entry is written only when a non-empty
    // reason matches no constant, e.g. an unlisted reason string.
    fun parseStatusReason() =
            if (statusReason?.isEmpty() != false) InstitutionStatus.UNSUPPORTED
            else InstitutionStatus.values().firstOrNull { it.value == statusReason }
                    ?: InstitutionStatus.UNSUPPORTED
                            .also { _ ->
                                Logger2.log(IllegalStateException(), "Not supported status reason: $statusReason")
                            }

    // Both fallbacks return UNKNOWN, but they log differently. An empty type logs the institution
    // id, while an unmatched type logs the unrecognised string itself.
    fun parseInstitutionType() =
            if (institutionType.isEmpty()) InstitutionType.UNKNOWN.also {
                Logger2.log(IllegalStateException(), "Institution ${institutionId} doesn't have type.")
            }
            else InstitutionType.values().firstOrNull { it.value == institutionType }
                    ?: InstitutionType.UNKNOWN.also {
                        Logger2.log(IllegalStateException(), "Unrecognised inst type: $institutionType")
                    }

    // Returns null for a null, empty or malformed value. Only the malformed case is logged; the
    // others mean updateFrom had no entries to store.
    fun parseAdditionalInformation(): JSONArray? {
        val additionalInformation = this.additionalInformation ?: return null
        if (additionalInformation.isEmpty()) return null
        try {
            return JSONArray(additionalInformation)
        } catch (e: JSONException) {
            Logger2.log(e, "Can't parse additional information")
        }
        return null
    }

    // Runs parseInstitutionType, so an unknown type can log here too. For CORPORATE, certificate
    // is used directly as an ordinal, e.g. 1 picks the second RequirementLevel constant. It must
    // therefore lie between 0 and the constant count minus one. Every other type gives
    // NotSupported.
    fun getAuthenticationType(): RequirementLevel {
        return when (parseInstitutionType()) {
            InstitutionType.CORPORATE -> RequirementLevel.values()[certificate]
            else -> RequirementLevel.NotSupported
        }
    }

    // The stored integer is handed unchanged to AuthMethod.fromValue.
    fun lookupDefaultAuthentication(): AuthMethod {
        val authenticationType = defaultAuthenticationType
        return AuthMethod.fromValue(authenticationType)
    }


    fun getDisplayName(): String {
        return displayName
    }

    fun getDisplayNameReading(): String {
        return displayNameReading
    }

    fun getEntityKey(): String {
        return entityKey
    }

    fun getGroupPrimary(): String {
        return groupPrimary
    }

    fun getGroupPrimaryKey(): String {
        return groupPrimaryKey
    }

    fun getGroupSecondary(): String? {
        return groupSecondary
    }

    fun getGuidanceUrl(): String? {
        return guidanceUrl
    }

    // Returns -1 until an updateFrom call or the constructor has assigned an id.
    fun getInstitutionId(): Long {
        return institutionId
    }

    fun getInstitutionType(): String {
        return institutionType
    }

    fun getLocaleIdentifier(): String {
        return localeIdentifier
    }

    fun getTags(): RealmList<String> {
        return tags
    }

    fun getCallCenterNumber(): String? {
        return callCenterNumber
    }
}
