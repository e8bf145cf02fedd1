/*
 * Lets the user pick transactions and then adds them to a claim, runs an attachment command with
 * the target id, or marks them as work use. Setters feed search text, account ids and a date into
 * the input fields, and two reactive chains rebuild lists from them. One chain searches all
 * transactions and applies a one-year cutoff for non-premium guests. The other loads one month's
 * transactions, with calendar events placed first when enabled. Selection lives in checkedIds, and
 * its rules depend on the mode stored by setTarget, so setTarget should run before selecting and
 * before submitChecked.
 */
package jp.ralralia.ralralia.expenses.view.transactions

import aj.g_2
import aj.i_2
import aj.x_2

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import attachment.AttachmentCommand

import command.TransactionCommand

import entity.Transaction

import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.YearMonth

import kotlin.Pair

import model.Claim
import model.Guest

import query.CalendarQuery
import query.ClaimQuery
import query.EntryItem
import query.GuestQuery
import query.ListItem
import query.SectionItem
import query.TransactionItem
import query.TransactionsQuery

import ug.b_2

import util.LiveDataConverter

class AddTransactionViewModel(
    private val guestQuery: GuestQuery,
    private val transactionsQuery: TransactionsQuery,
    private val calendarQuery: CalendarQuery,
    private val claimQuery: ch.a_2<ClaimQuery>,
    private val transactionCommand: ch.a_2<TransactionCommand>,
    private val attachmentCommand: ch.a_2<AttachmentCommand>
) : ViewModel() {

    /**
     * Zero means no target, and submitChecked then marks the checked transactions as work use
     * instead of linking them.
     */
    private var transactionId = 0L
    /**
     * Chooses multi-selection for a claim and single selection otherwise; it is also paired with
     * every emitted list.
     */
    private var isClaim = true

    /**
     * Inputs for the streams below; the public setters pass new values to them through accept.
     */
    private val accountIdsSubject: b_2<Set<Long>> = b_2.O0(emptySet())
    private val searchTextSubject: b_2<String> = b_2.O0("")
    private val dateSubject: b_2<OffsetDateTime> = b_2.O0(OffsetDateTime.now())
    private val enabledSubject: b_2<Boolean> = b_2.O0(false)

    private val checkedIdsLiveData = MutableLiveData<Set<Long>>()

    /**
     * The search text and account ids go to the transaction search together with the guest, and
     * ExpiredEventsDropper then trims the result for non-premium guests.
     */
    private val transactionsLiveData: LiveData<Pair<List<ListItem>, Boolean>> = LiveDataReactiveStreams.fromPublisher(
        sj.b_2.a(
            searchTextSubject.F0(aj.a_2.LATEST),
            accountIdsSubject.F0(aj.a_2.LATEST)
        ).h0 { (text, ids) ->
            sj.b_2.a(guestQuery.guest(), transactionsQuery.search(text, ids))
        }.L(ExpiredEventsDropper).L {
            // isClaim is read each time this lambda runs, so a later setTarget affects only lists
            // produced after it.
            it to isClaim
        }
    )
    /**
     * Counts only TransactionItem entries, so section headers and other rows are not included.
     */
    private val countLiveData: LiveData<Int> = transactionsLiveData.map(TransactionCounter)
    private val eventsLiveData: LiveData<Pair<List<ListItem>, Boolean>> = LiveDataReactiveStreams.fromPublisher(
        sj.b_2.b(
            searchTextSubject.F0(aj.a_2.LATEST),
            accountIdsSubject.F0(aj.a_2.LATEST),
            sj.b_2.a(
                dateSubject.F0(aj.a_2.LATEST),
                guestQuery.guest().L(IsPremiumMapper)
            )
        ).h0 { (text, ids, dateAndPremium) ->
            val isPremium = dateAndPremium.second
            val date = dateAndPremium.first
            // Both instants are moved to day one of their month, keeping their time of day. With
            // the same time of day, the month twelve months back is blocked and the month eleven
            // months back loads.
            val oneYearAgo = OffsetDateTime.now().minusMonths(12).withDayOfMonth(1).toEpochSecond()
            // Without premium, months a year back or older load no transactions
            if (date.withDayOfMonth(1).toEpochSecond() <= oneYearAgo && !isPremium) {
                // The date still travels with the empty list so that calendar events for it can be
                // added next.
                i_2.K(emptyList<ListItem>() to date)
            } else {
                // PairWithTime keeps the requested date beside the results so the next step can
                // load events for it.
                transactionsQuery.searchMonth(text, ids, date).L(PairWithTime(date))
            }
        }.h0 { (list, date) ->
            loadEventsFor(date).L(ConcatEventsMapper(list))
        }.L {
            it to isClaim
        }
    )

    val transactions: LiveData<Pair<List<ListItem>, Boolean>> = transactionsLiveData
    val accounts = LiveDataReactiveStreams.fromPublisher(
        sj.b_2.c(
            transactionsQuery.accounts(),
            accountIdsSubject.F0(aj.a_2.LATEST)
        )
    )
    val count: LiveData<Int> = countLiveData
    val enabled = enabledSubject
    val dates = LiveDataConverter.fromRelay(dateSubject)
    val checkedIds = checkedIdsLiveData
    val events: LiveData<Pair<List<ListItem>, Boolean>> = eventsLiveData

    fun setCheckedAccountIds(ids: Set<Long>) {
        accountIdsSubject.accept(ids)
    }

    fun setChecked(id: Long, checked: Boolean) {
        // Works on a copy of the current set; a LinkedHashSet keeps the ids in insertion order.
        val newIds = checkedIdsLiveData.value?.toMutableSet() ?: LinkedHashSet()
        if (checked) {
            // Only a claim accepts several transactions at once
            if (!isClaim) {
                newIds.clear()
            }
            // In non-claim mode the set now holds only this id, which submitChecked later reads
            // with first().
            newIds.add(id)
        } else {
            newIds.remove(id)
        }
        checkedIdsLiveData.postValue(newIds)
    }

    fun setSearchText(text: String) {
        searchTextSubject.accept(text)
    }

    fun setDate(date: OffsetDateTime) {
        dateSubject.accept(date)
    }

    fun setTarget(id: Long, isClaim: Boolean) {
        transactionId = id
        this.isClaim = isClaim
    }

    /**
     * Reads the checked set when the lambda runs and throws IllegalStateException if no set was
     * ever stored. The block below then picks a command from transactionId and isClaim.
     */
    fun submitChecked(): aj.b_2 = x_2.f<Set<Long>> {
        val ids = checkedIdsLiveData.value ?: throw IllegalStateException()
        it.a(ids)
    }.r { ids ->
        if (transactionId == 0L) {
            transactionCommand.get().setUsage(ids, Transaction.Usage.WORK)
        } else {
            if (isClaim) {
                // The claim is loaded first, and ClaimCommandMapper then adds the ids to it.
                claimQuery.get().claim(transactionId, false).B(ClaimCommandMapper(ids))
            } else {
                // Only the first checked id is used, which matches the single selection kept in
                // non-claim mode.
                attachmentCommand.get().attach(ids.first(), listOf(transactionId))
            }
        }
    }

    fun clearSelection() {
        // Also resets the account filter, which re-runs both searches with no account ids.
        setCheckedAccountIds(emptySet())
        checkedIdsLiveData.postValue(emptySet())
    }

    /**
     * Emits an empty list while the enabled flag is false, and otherwise the calendar events for
     * the given date.
     */
    private fun loadEventsFor(date: OffsetDateTime): i_2<List<ListItem>> = enabledSubject.F0(aj.a_2.LATEST).L {
        if (!it) {
            return@L emptyList()
        }
        calendarQuery.events(date)
    }

    /**
     * For non-premium guests, drops every item from the first SectionItem or EntryItem dated
     * before the month twelve months back. Later items are dropped as well, even if they are
     * newer.
     */
    private object ExpiredEventsDropper : dj.i_2<Pair<Guest, List<ListItem>>, List<ListItem>> {

        override fun apply(pair: Pair<Guest, List<ListItem>>): List<ListItem> {
            val (guest, events) = pair
            var index = -1

            // If now falls in month M, basePeriod is M minus twelve, so an item in M minus
            // thirteen is cut while one in M minus twelve stays.
            val basePeriod = YearMonth.from(LocalDate.now().minusMonths(12))
            if (!guest.isPremium) {
                for ((i, event) in events.withIndex()) {
                    // Rows of any other type never trigger the cut.
                    when (event) {
                        is SectionItem ->
                            if (YearMonth.from(event.date) < basePeriod) {
                                index = i
                                break
                            }
                        is EntryItem ->
                            if (YearMonth.from(event.date) < basePeriod) {
                                index = i
                                break
                            }
                    }
                }
            }
            if (index == -1) {
                return events
            }
            // Keep only the items before the first one older than a year
            return events.take(index)
        }
    }

    private object IsPremiumMapper : dj.i_2<Guest, Boolean> {
        override fun apply(guest: Guest): Boolean = guest.isPremium
    }

    private class PairWithTime(private val time: OffsetDateTime) :
        dj.i_2<List<ListItem>, Pair<List<ListItem>, OffsetDateTime>> {

        override fun apply(it: List<ListItem>): Pair<List<ListItem>, OffsetDateTime> = it to time
    }

    private class ConcatEventsMapper(private val list: List<ListItem>) :
        dj.i_2<List<ListItem>, List<ListItem>> {

        /**
         * Calendar events come first, followed by the month's transactions.
         */
        override fun apply(events: List<ListItem>): List<ListItem> = events + list
    }

    /**
     * Declared inner so that it can reach transactionCommand of the enclosing view model.
     */
    private inner class ClaimCommandMapper(
        private val ids: Set<Long>
    ) : dj.i_2<Claim, g_2> {

        override fun apply(claim: Claim): g_2 {
            return transactionCommand.get().addToClaim(ids, claim)
        }
    }

    private object TransactionCounter : (Pair<List<ListItem>, Boolean>) -> Int {

        override fun invoke(transactions: Pair<List<ListItem>, Boolean>): Int {
            return transactions.first.asSequence().filterIsInstance<TransactionItem>().count()
        }
    }

    companion object
}
