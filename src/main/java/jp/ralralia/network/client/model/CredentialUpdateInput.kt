package jp.ralralia.network.client.model

import T8.c_2

import com.google.gson.j_2

/**
 * Every field defaults to null, so a caller can pass only the fields it sets.
 */
data class CredentialUpdateInput(
    @c_2("key_values")
    val keyValues: j_2? = null,
    @c_2("auto_run")
    val isAutoRun: Boolean? = null,
    @c_2("background_refresh_frequency")
    val updateInterval: UpdateInterval? = null,
)
