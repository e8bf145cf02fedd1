/*
 * Pairs a month date with two net-worth figures, net_worth and net_worth_in_base, either of which
 * may be null.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName
import java.time.LocalDate

data class NetWorth(
    @SerializedName("month")
    val month: LocalDate,
    @SerializedName("net_worth")
    val netWorth: Double?,
    @SerializedName("net_worth_in_base")
    val netWorthInBase: Double?,
)
