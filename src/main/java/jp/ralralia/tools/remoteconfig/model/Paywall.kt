package jp.ralralia.tools.remoteconfig.model

import kotlinx.serialization.Serializable

/**
 * @property showExpensiveApiBanksFaq show/hide the expensive api banks faq.
 */
@Serializable
data class Paywall(
    val showExpensiveApiBanksFaq: Boolean,
)
