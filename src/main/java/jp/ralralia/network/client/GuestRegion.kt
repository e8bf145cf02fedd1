/*
 * Lists guest regions with currency, count, language and resource server key; derives a label and
 * corporate availability, true only for JP.
 */
package jp.ralralia.network.client

import java.util.Locale

enum class GuestRegion(
    val currency: String,
    val count: Int,
    val language: String,
    val resourceServer: String,
) {
    JP(
        currency = "JPY",
        count = 2700,
        language = "ja",
        resourceServer = "jp-api",
    ),
    AU(
        currency = "AUD",
        count = 50,
        language = "en",
        resourceServer = "au-api"
    );

    val isoRegionCode: String
        get() = name

    /**
     * JP yields the default locale's country name plus its currency, e.g. Japan / JPY.
     */
    val displayName: String
        get() = "${Locale("", isoRegionCode).displayName} / $currency"

    val isCorporateAvailable: Boolean
        get() = when (this) {
            JP -> true
            else -> false
        }
}
