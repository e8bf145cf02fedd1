/*
 * Reads the base address from a string resource and appends a privacy fragment.
 */
package app.config2

import android.content.Context

class PrivacyPolicyUrl(
    private val context: Context,
) {
    fun getBaseUrl(): String = context.getString(StyleIds.baseUrl)

    fun getPrivacyUrl(): String = "${getBaseUrl()}#privacy"
}
