package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

/**
 * 金融機関のお知らせ
 */
data class InstitutionAdditionalInfo(
    @SerializedName("title") val title: String,
    @SerializedName("body") val body: String
)
