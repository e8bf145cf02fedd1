package jp.ralralia.network.client.model

import T8.c_2

/**
 * Building this without arguments gives an empty list, never null.
 */
data class Uploads(

    @c_2("uploads")
    val uploads: List<Upload> = listOf()
)
