package jp.ralralia.network.client.model

import T8.c_2

/**
 * 金融機関のお知らせ
 */
data class InstitutionAdditionalInfo(
    @c_2("title") val title: String,
    @c_2("body") val body: String
)
