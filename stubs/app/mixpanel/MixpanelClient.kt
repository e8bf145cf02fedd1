// Stand-in for the app's Mixpanel client (the Mixpanel SDK is not served): it keeps the identity and
// properties it is given and writes each event to the log instead of sending it.
package app.mixpanel

import timber.log.Timber

class MixpanelClient {
    var distinctId: String? = null
        private set
    val appProperties = mutableMapOf<String, Any?>()
    val userProperties = mutableMapOf<String, Any?>()

    fun registerAppProperties(properties: Map<String, Any?>) = appProperties.putAll(properties)

    fun registerUserProperties(properties: Map<String, Any?>) = userProperties.putAll(properties)

    fun identify(id: String) {
        distinctId = id
    }

    fun trackEvent(name: String, params: Map<String, Any?>) =
        Timber.d("Mixpanel %s %s (%s, %s)", name, params, distinctId, appProperties)

    fun reset() {
        distinctId = null
        userProperties.clear()
    }
}
