package app.config2

import jp.ralralia.network.client.ConfigurationManager

/**
 * The production API settings: the guest server and the resource servers are hosts under
 * hostName. The keys of outside services are left empty; no such service is reached from here.
 * Intercom's are placeholders of no workspace, in the form its SDK needs to set itself up (with empty
 * keys Intercom.client() throws).
 * ServerAddressInterceptor's setting points these hosts at another server.
 */
object DefaultAppConfig : ConfigurationManager {
    override val apiKey = "ralralia-android"
    override val apiVersion = "1"
    override val apiPath = "/pfm"
    override val appsFlyerApiKey = ""
    override val cognitoRegion = "AP_NORTHEAST_1"
    override val cognitoIdentityPoolId = ""
    override val cognitoProviderName = ""
    override val mixpanelProjectToken = ""
    override val intercomAppId = "abcd1234"
    override val intercomApiKey = "android_sdk-0000000000000000000000000000000000000000"
    override val defaultResourceServerName = "jp"
    override val guestServerName = "myaccount"
    override val hostName = "example.com"
    override val isStagingApi = false
    override val apiSPKI = emptyList<String>()
    override val webDomains = listOf("example.com")
}
