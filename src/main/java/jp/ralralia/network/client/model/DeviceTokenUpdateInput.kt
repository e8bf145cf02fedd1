package jp.ralralia.network.client.model

import T8.c_2

/**
 * deviceId is required and has no default, unlike CredentialUpdateInput.
 */
data class DeviceTokenUpdateInput(
    @c_2("device_id")
    val deviceId: String
)
