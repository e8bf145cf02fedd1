package jp.ralralia.network.client.model

/**
 * Holds one SyreRoStatus, declared non-null and without a default.
 */
data class SyreRoStatusWrapper(
    val status: SyreRoStatus
)
