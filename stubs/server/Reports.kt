// Stands in for the app's backend (guest server and resource server), which cannot be reached here: see StubServer.
package server

import java.nio.charset.StandardCharsets
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.TemporalAdjusters
import java.util.Base64
import jp.ralralia.network.client.model.Account
import jp.ralralia.network.client.model.AccountType
import jp.ralralia.network.client.model.AccountTypeBalance
import jp.ralralia.network.client.model.AccountTypeBalances
import jp.ralralia.network.client.model.CashFlowResponse
import jp.ralralia.network.client.model.CategorySpendingInRange
import jp.ralralia.network.client.model.Group
import jp.ralralia.network.client.model.GuestCognitoToken
import jp.ralralia.network.client.model.GuestCognitoTokenCognitoToken
import jp.ralralia.network.client.model.JwtState
import jp.ralralia.network.client.model.JwtStateCredentialInputWrapper
import jp.ralralia.network.client.model.JwtStateInstitutionInputWrapper
import jp.ralralia.network.client.model.MonthlyCashFlow
import jp.ralralia.network.client.model.MonthlySpendingResponse
import jp.ralralia.network.client.model.NetWorth
import jp.ralralia.network.client.model.NetWorthResponse
import jp.ralralia.network.client.model.OfferDTO
import jp.ralralia.network.client.model.SubscriptionTransactionDTO
import jp.ralralia.network.client.model.SubscriptionsOverviewDTO
import jp.ralralia.network.client.model.SubscriptionsOverviewWrapper
import jp.ralralia.network.client.model.SyreRoStatus
import jp.ralralia.network.client.model.SyreRoStatusWrapper
import jp.ralralia.network.client.model.Transaction
import jp.ralralia.network.client.model.UtilitiesInsightsDTO
import jp.ralralia.network.client.model.UtilitiesInsightsWrapper
import server.StubServer.HttpError
import server.StubServer.Reply

/**
 * Part of the stand-in backend (see StubServer): the presenter paths, worked out from the guest's
 * stored accounts, balances and transactions, and the few paths that stand for outside services.
 */
internal class Reports(
    private val s: Store,
    private val guest: Store.GuestRecord,
    private val call: StubServer.Call,
    private val path: String,
) {
    private val today get() = s.now().toLocalDate()
    private val accounts get() = s.accounts.values.filter { it.guestId == guest.id }
    private val transactions: List<Transaction>
        get() = accounts.map { it.id }.toSet().let { ids -> s.transactions.values.filter { it.accountId in ids } }

    fun route(): Reply = when ("${call.method} $path") {
        "GET /presenter/guests/net_worth.json" -> Reply(200, netWorth(call.query["exclude_corporate"] == "true"))
        "GET /presenter/cash_flow.json" -> Reply(200, CashFlowResponse(months().map { month ->
            val rows = transactions.filter { YearMonth.from(it.date) == month }
            val amountIn = rows.filter { it.amount > 0 }.sumOf { it.amount }
            val amountOut = rows.filter { it.amount < 0 }.sumOf { it.amount }
            // The month as the timestamp of its first day, as MonthlyCashFlowRecord parses it.
            MonthlyCashFlow("${month.atDay(1)}T00:00:00Z", amountIn, amountOut, amountIn + amountOut)
        }))
        "GET /presenter/spending_historical.json" -> {
            val start = LocalDate.parse(call.query["start_date"] ?: throw HttpError(400, "start_date missing"))
            val end = LocalDate.parse(call.query["end_date"] ?: throw HttpError(400, "end_date missing"))
            val endOfMonth = call.query["end_of_month"]?.toInt() ?: 31
            val includeGap = call.query["include_gap"] == "true"
            val ranges = generateSequence(monthEnding(start, endOfMonth)) { monthEnding(it.second.plusDays(1), endOfMonth) }
                .takeWhile { !it.first.isAfter(end) }
                .map { spending(it.first, it.second) }
                .filter { includeGap || it.total > 0 }
                .toList()
            Reply(200, MonthlySpendingResponse(start, end, ranges))
        }
        "GET /phone/presenter/spending.json" -> {
            val weekStart = call.query["start_of_week"].orEmpty().let { day ->
                runCatching { DayOfWeek.valueOf(day.uppercase()) }.getOrNull()
                    ?: day.toIntOrNull()?.let { DayOfWeek.of(it) } ?: DayOfWeek.MONDAY
            }
            val week = today.with(TemporalAdjusters.previousOrSame(weekStart))
            val month = monthEnding(today.minusMonths(1).plusDays(1), call.query["end_of_month"]?.toInt() ?: 31)
                .let { if (it.second.isBefore(today)) monthEnding(it.second.plusDays(1), call.query["end_of_month"]?.toInt() ?: 31) else it }
            val yearStartMonth = call.query["start_of_year"]?.toInt() ?: 1
            var yearStart = today.withMonth(yearStartMonth).withDayOfMonth(1)
            if (yearStart.isAfter(today)) yearStart = yearStart.minusYears(1)
            // The five ranges the spending card lists, in its order: week, month, quarter, last year, year to date.
            Reply(200, listOf(
                spending(week, week.plusDays(6)),
                spending(month.first, month.second),
                spending(month.first.minusMonths(2), month.second),
                spending(yearStart.minusYears(1), yearStart.minusDays(1)),
                spending(yearStart, today),
            ))
        }
        "GET /recurring_payments.json" -> Reply(200, SubscriptionsOverviewWrapper(SubscriptionsOverviewDTO(s.now(), recurring())))
        "GET /ai/guest/utilities-insights-v1.json" -> Reply(200, UtilitiesInsightsWrapper(listOf(utilities(listOf(guest.id)))))
        "GET /ai/general/utilities-insights-v1.json" -> Reply(200, UtilitiesInsightsWrapper(listOf(utilities(s.guests.keys.toList()))))
        "GET /guests/cognito_token.json" -> Reply(200, GuestCognitoToken(
            GuestCognitoTokenCognitoToken("local:${guest.uid}", encode("cognito:${guest.uid}:${s.now().toEpochSecond()}")),
        ))
        "POST /callbacks/state.json" -> {
            val input = call.body(JwtStateInstitutionInputWrapper::class.java)
            Reply(200, JwtState(encode("${guest.uid}|${input.fid ?: input.lid}|${input.returnUrl}|${s.id()}")))
        }
        "PUT /callbacks/state.json" -> {
            val input = call.body(JwtStateCredentialInputWrapper::class.java)
            s.credentials[input.cid.toLongOrNull()]?.takeIf { it.guestId == guest.id } ?: throw HttpError(404, "no credential")
            Reply(200, JwtState(encode("${guest.uid}|${input.cid}|${input.returnUrl}|${s.id()}")))
        }
        "GET /gift-trials/status" -> Reply(200, SyreRoStatusWrapper(s.trials[guest.email] ?: SyreRoStatus.Ineligible))
        "POST /gift-trials" -> moveTrial(SyreRoStatus.Eligible, SyreRoStatus.Active)
        "POST /gift-trials/completion" -> moveTrial(SyreRoStatus.Active, SyreRoStatus.Completed)
        else -> if (call.method == "GET" && path.matches(Regex("/offers/[^/]+/eligibility.json"))) {
            // Partner offers come from outside services; none is offered here.
            Reply(200, OfferDTO(false, null, null, null, path.split("/")[2]))
        } else {
            throw HttpError(404, "${call.method} ${call.path} is not served")
        }
    }

    private fun encode(text: String) =
        Base64.getUrlEncoder().withoutPadding().encodeToString(text.toByteArray(StandardCharsets.UTF_8))

    private fun moveTrial(from: SyreRoStatus, to: SyreRoStatus): Reply {
        if (s.trials[guest.email] != from) throw HttpError(422, "gift trial is not ${from.value}")
        s.trials[guest.email] = to
        return Reply(200, null)
    }

    /** The twelve months up to this one. */
    private fun months(): List<YearMonth> = (11 downTo 0).map { YearMonth.from(today).minusMonths(it.toLong()) }

    /** The period that starts on start and ends on the given day of a month (the month's last day when it is shorter, or when the day is 0 as the app sends for the calendar month). */
    private fun monthEnding(start: LocalDate, endOfMonth: Int): Pair<LocalDate, LocalDate> {
        val day = if (endOfMonth == 0) 31 else endOfMonth
        var end = YearMonth.from(start).let { it.atDay(minOf(day, it.lengthOfMonth())) }
        if (end.isBefore(start)) end = YearMonth.from(start).plusMonths(1).let { it.atDay(minOf(day, it.lengthOfMonth())) }
        return start to end
    }

    /** Spending (outgoing amounts, as positive numbers) by category id between two days. */
    private fun spending(start: LocalDate, end: LocalDate): CategorySpendingInRange {
        val byCategory = transactions
            .filter { it.amount < 0 && !it.date.toLocalDate().isBefore(start) && !it.date.toLocalDate().isAfter(end) }
            .groupBy { it.categoryId.toString() }
            .mapValues { (_, rows) -> -rows.sumOf { it.amount } }
        return CategorySpendingInRange(start, end, byCategory.values.sum(), byCategory)
    }

    /** Net worth at the end of each month: every account's latest balance row up to that day. */
    private fun netWorth(excludeCorporate: Boolean): NetWorthResponse {
        val included = accounts.filter { !excludeCorporate || it.group != Group.Corporate }
        fun balanceAt(account: Account, day: LocalDate) = s.balances.values
            .filter { it.accountId == account.id && it.date != null && !it.date!!.isAfter(day) }
            .maxByOrNull { it.date!! }?.amount
        val ends = months().map { if (it == YearMonth.from(today)) today else it.atEndOfMonth() }
        fun series(type: AccountType?) = ends.map { day ->
            val amounts = included.filter { type == null || it.accountType == type }.mapNotNull { balanceAt(it, day) }
            AccountTypeBalance(day.withDayOfMonth(1), amounts.sum(), amounts.sum())
        }
        val total = series(null)
        return NetWorthResponse(
            total.map { NetWorth(it.month, it.balance, it.balanceInBase) },
            AccountTypeBalances(
                series(AccountType.Bank), series(AccountType.CreditCard), series(AccountType.Stock),
                series(AccountType.StoredValue), series(AccountType.Manual),
            ),
        )
    }

    /** Payments of one description seen in at least two of the last three months. */
    private fun recurring(): List<SubscriptionTransactionDTO> {
        val since = today.minusMonths(3)
        return transactions
            .filter { it.amount < 0 && it.date.toLocalDate().isAfter(since) }
            .groupBy { it.descriptionGuest ?: it.descriptionPretty ?: it.descriptionRaw.orEmpty() }
            .filter { (name, rows) -> name.isNotEmpty() && rows.map { YearMonth.from(it.date) }.distinct().size >= 2 }
            .map { (name, rows) ->
                val last = rows.maxBy { it.date }
                SubscriptionTransactionDTO(
                    name, name, last.categoryId, s.categories[last.categoryId]?.iconKey.orEmpty(),
                    s.accounts[last.accountId]?.nickname.orEmpty(), (-last.amount).toLong().toString(), last.date,
                )
            }
    }

    /** Last month's electricity, water and gas spending, averaged over the given guests. */
    private fun utilities(guestIds: List<Long>): UtilitiesInsightsDTO {
        val month = YearMonth.from(today).minusMonths(1)
        fun average(key: String): Double? {
            val totals = guestIds.mapNotNull { guestId ->
                val categoryIds = s.categories.values.filter { it.guestId == guestId && it.entityKey == key }.map { it.id }.toSet()
                s.transactions.values
                    .filter { it.categoryId in categoryIds && it.amount < 0 && YearMonth.from(it.date) == month }
                    .takeIf { it.isNotEmpty() }?.let { rows -> -rows.sumOf { it.amount } }
            }
            return if (totals.isEmpty()) null else totals.average()
        }
        return UtilitiesInsightsDTO(s.now(), average("electricity"), average("water"), average("gas"))
    }
}
