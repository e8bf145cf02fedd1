package app.intercom

import io.intercom.android.sdk.Intercom

/** The Intercom client, looked up only when a caller first needs it (the SDK is set up at start). */
class LazyIntercom {
    private val client by lazy { Intercom.client() }

    fun get(): Intercom = client
}
