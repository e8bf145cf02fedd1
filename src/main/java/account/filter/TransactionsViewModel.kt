/*
 * A ViewModel that turns search text, checked accounts and a selected date, each held in a
 * BehaviorRelay, into LiveData lists of transactions, cut short when the historical-data paywall
 * feature is unavailable. Every emitted list is paired with the isClaim flag as it stands at
 * emission time. Transaction checkboxes live in checkedIds, with pendingCheckedIds covering posts
 * not yet applied. setSelection decides which of three actions removeCheckedItems performs on the
 * checked ids.
 */
package account.filter

import app.account.store.AbstractKey
import app.account.store.CalendarEventSource
import app.account.store.CurrencyEvent
import app.account.store.DateEvent
import app.account.store.ExpenseKey
import app.account.store.SortedEntryQueries
import app.account.store.TransactionRepository
import app.config2.SyreRoRepository
import app.upload.TransactionAttachmentRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.toLiveData
import androidx.lifecycle.ViewModel
import claim.sync.ClaimSyncRepository
import common.DateLabels
import jp.ralralia.core.PaywallContextualFeature
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.YearMonth
import app.institution.InstitutionRegistry.UsageType
import com.jakewharton.rxrelay3.BehaviorRelay
import dagger.Lazy
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Flowables

class TransactionsViewModel(
    private val transactionsQuery: TransactionRepository,
    private val calendarQuery: CalendarEventSource,
    private val accessValidator: SyreRoRepository,
    private val claimQuery: Lazy<SortedEntryQueries>,
    private val transactionCommand: Lazy<ClaimSyncRepository>,
    private val attachmentCommand: Lazy<TransactionAttachmentRepository>
) : ViewModel() {

  companion object

  /**
   * Account filter shared by transactions, filteredTransactions and summary, so one
   * setCheckedAccountIds call refreshes all three.
   */
  private val checkedAccountIds = BehaviorRelay.createDefault<Set<Long>>(emptySet())
  private val searchText: BehaviorRelay<String> = BehaviorRelay.createDefault("")
  private val selectedDate = BehaviorRelay.createDefault(OffsetDateTime.now())
  private var selectedId: Long = 0L
  private var isClaim: Boolean = true

  val calendarVisible = BehaviorRelay.createDefault<Boolean>(false)

  val checkedIds = MutableLiveData<Set<Long>>()

  // Latest set handed to postValue, which may not be applied to checkedIds yet.
  private var pendingCheckedIds: Set<Long>? = null

  /**
   * switchMap drops the previous query whenever search text or accounts change, so only the latest
   * query's results are emitted.
   */
  val transactions =
          Flowables
              .combineLatest(searchText.toFlowable(BackpressureStrategy.LATEST), checkedAccountIds.toFlowable(BackpressureStrategy.LATEST))
              .switchMap { transactionsQuery.observeTransactions(it.first, it.second) }
              .map { transactions ->
                val month = YearMonth.from(LocalDate.now().minusMonths(12))
                // without historical data access, keep only what comes before the first entry older than a year
                val index =
                    if (!accessValidator.isFeatureAvailable(PaywallContextualFeature.HistoricalData)) {
                      // The list is cut at the first matching entry, so every later entry is
                      // dropped too. For example, with [A this month, B fourteen months ago, C],
                      // index is 1 and take(1) yields [A].
                      transactions.indexOfFirst {
                        when (it) {
                          is CurrencyEvent -> YearMonth.from(it.date) < month
                          is DateEvent -> YearMonth.from(it.date) < month
                          else -> false
                        }
                      }
                    } else {
                      -1
                    }
                // indexOfFirst gives -1 when nothing matches, the same value as the
                // feature-available branch, so the whole list is kept.
                if (index != -1) transactions.take(index) else transactions
              }
              .map { Pair(it, isClaim) }.toLiveData()

  /**
   * Counts only ExpenseKey elements, so event markers in the list do not inflate the count.
   */
  val transactionCount =
      transactions.map { it.first.asSequence().filterIsInstance<ExpenseKey>().count() }

  val filteredTransactions =
          Flowables
              .combineLatest(searchText.toFlowable(BackpressureStrategy.LATEST), checkedAccountIds.toFlowable(BackpressureStrategy.LATEST), selectedDate.toFlowable(BackpressureStrategy.LATEST))
              .switchMap { (searchText, accounts, date) ->
                val thirtySixMonth = OffsetDateTime.now().minusMonths(12).withDayOfMonth(1).toEpochSecond()
                // Both values are month starts in epoch seconds. Because the comparison is <=, the
                // month exactly twelve months back is also blocked.
                val selectedMonthEpochSecond = date.withDayOfMonth(1).toEpochSecond()

                //older than a year without historical data access
                if (selectedMonthEpochSecond <= thirtySixMonth &&
                    !accessValidator.isFeatureAvailable(PaywallContextualFeature.HistoricalData)) {
                  // An empty list is still paired with the date, so the calendar stage below runs
                  // and can show events for a blocked month.
                  Flowable.just(Pair(emptyList<Any>(), date))
                } else {
                  transactionsQuery
                      .observeTransactions(searchText, accounts, date)
                      .map {
                        it to date
                      }
                }
              }
              .switchMap {
                val (transactions, selected) = it
                // Calendar events come before the transactions. Toggling calendarVisible re-emits
                // the combined list without querying transactions again.
                calendarEvents(selected).map { events -> events + transactions }
              }
              .map { Pair(it, isClaim) }.toLiveData()

  val summary =
          Flowables.combineLatest(
              transactionsQuery.observeTransactionsForAccounts(),
              checkedAccountIds.toFlowable(BackpressureStrategy.LATEST)).toLiveData()

  val dateLabel = DateLabels.labelFor(selectedDate)

  /**
   * getEventsOn runs inside map on every visibility emission and is not cached.
   */
  private fun calendarEvents(date: OffsetDateTime) =
      calendarVisible
          .toFlowable(BackpressureStrategy.LATEST)
          .map { if (it) calendarQuery.getEventsOn(date) else emptyList() }

  fun setTransactionChecked(transactionId: Long, isChecked: Boolean) {
    // postValue applies later on the main thread. Starting from pendingCheckedIds keeps two quick
    // calls from both reading the same stale value and losing one change.
    val clone = (pendingCheckedIds ?: checkedIds.value)?.toMutableSet() ?: mutableSetOf()

    if (isChecked) {
      //checked
      if (!isClaim) {
        //remove all
        clone.clear()
      }
      clone.add(transactionId)
    } else {
      //unchecked
      clone.remove(transactionId)
    }

    pendingCheckedIds = clone
    checkedIds.postValue(clone)
  }

  fun setSearchText(text: String) {
    searchText.accept(text)
  }

  fun setSelectedDate(date: OffsetDateTime) {
    selectedDate.accept(date)
  }

  /**
   * Plain fields, not relays: a new isClaim shows in the lists only on their next emission.
   */
  fun setSelection(id: Long, isClaim: Boolean) {
    selectedId = id
    this.isClaim = isClaim
  }

  fun removeCheckedItems(): Completable =
      Single.create<Set<Long>> { emitter ->
        val value = checkedIds.value ?: throw IllegalStateException()
        emitter.onSuccess(value)
      }
          .flatMapCompletable { ids ->
            when {
              // With no selected id, the ids are marked WORK. With a claim selected, they are
              // attached to it. Otherwise only the first id gets the image.
              selectedId == 0L ->
                transactionCommand.get().updateExpenseType(ids, UsageType.WORK)
              isClaim ->
                claimQuery.get().observeById(selectedId, false)
                    .flatMapCompletable { claim ->
                      transactionCommand.get().attachTransactions(ids, claim)
                    }
              else ->
                attachmentCommand.get().attachImages(ids.first(), listOf(selectedId))
            }
          }

  fun clearChecked() {
    setCheckedAccountIds(emptySet())
    // Reset together with the post, so a following setTransactionChecked starts from empty before
    // the post lands.
    pendingCheckedIds = emptySet()
    checkedIds.postValue(emptySet())
  }

  fun setCheckedAccountIds(checkedAccountIds: Set<Long>) {
    this.checkedAccountIds.accept(checkedAccountIds)
  }
}
