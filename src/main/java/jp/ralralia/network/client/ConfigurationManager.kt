/*
 * Settings source read by the network classes: API key and version, API path, host and server
 * names, certificate pins, plus third-party identifiers.
 */
package jp.ralralia.network.client

interface ConfigurationManager {
    val apiKey: String
    val apiVersion: String

    val apiPath: String

    val appsFlyerApiKey: String
    val cognitoRegion: String
    val cognitoIdentityPoolId: String
    val cognitoProviderName: String
    val mixpanelProjectToken: String
    val intercomAppId: String
    val intercomApiKey: String
    val defaultResourceServerName: String
    val guestServerName: String
    val hostName: String
    val isStagingApi: Boolean

    /**
     * Each entry is handed to CertificatePinner.Builder.add as a pin for the API hosts.
     */
    val apiSPKI: List<String>

    val webDomains: List<String>
}
