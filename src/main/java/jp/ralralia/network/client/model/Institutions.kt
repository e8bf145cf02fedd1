package jp.ralralia.network.client.model

import T8.c_2

/**
 * The list itself is non-null, though it may still be empty.
 */
data class Institutions(
    @c_2("institutions") val institutions: List<Institution>
)
