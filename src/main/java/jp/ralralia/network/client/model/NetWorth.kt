package jp.ralralia.network.client.model

import T8.c_2
import java.time.LocalDate

/**
 * Both values are nullable, so a month may carry no figure at all.
 */
data class NetWorth(
    @c_2("month")
    val month: LocalDate,
    @c_2("net_worth")
    val netWorth: Double?,
    @c_2("net_worth_in_base")
    val netWorthInBase: Double?,
)
