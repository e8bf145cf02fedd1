/*
 * Pairs a month date with two nullable balance figures, the second read from the balance_in_base
 * key.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

import java.time.LocalDate

data class AccountTypeBalance (

    @SerializedName("month")
    val month: LocalDate,

    @SerializedName("balance")
    val balance: kotlin.Double?,

    @SerializedName("balance_in_base")
    val balanceInBase: kotlin.Double?
) {

}
