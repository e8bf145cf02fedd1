/*
 * Holds the list of Institution objects read from the key institutions.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class Institutions(
    @SerializedName("institutions") val institutions: List<Institution>
)
