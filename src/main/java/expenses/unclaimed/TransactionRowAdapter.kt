/*
 * Maps a mixed list of row objects to RecyclerView view types, layouts and view holders, and binds
 * each row through data binding. getItemViewType picks a type from the row's class. Rows of no
 * known class fall back to one of three claim-row types, chosen by the selection mode.
 * onCreateViewHolder inflates the layout for that type and builds the matching holder, handing it
 * callbacks that push taps into the relays. The checked-id set is one shared object: the checkbox
 * and radio holders read it on bind, and it is written by replaceCheckedIds and by check events.
 * Check events change the set only while checkChangeStream has a subscriber, because the update
 * runs in doOnNext.
 */
package expenses.unclaimed

import android.graphics.Color
import android.text.format.DateUtils
import android.text.format.DateUtils.FORMAT_ABBREV_MONTH
import android.text.format.DateUtils.FORMAT_NO_MONTH_DAY
import android.text.format.DateUtils.FORMAT_NO_YEAR
import android.text.format.DateUtils.FORMAT_SHOW_DATE
import android.text.format.DateUtils.FORMAT_SHOW_YEAR
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import androidx.annotation.ColorInt
import androidx.core.os.ConfigurationCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.account.store.CalendarEvent
import app.account.store.CtaRow
import app.account.store.CurrencyEvent
import app.account.store.CustomXAxisRenderer
import app.account.store.DateEvent
import app.account.store.ExpenseKey
import app.account.store.Key2
import app.account.store.StringKey
import app.account.store.UndatedHeaderRow
import app.account2.TransactionEntity
import app.binding2.AccountSummaryBinding
import app.binding2.BalanceDetailBinding
import app.binding2.RowTransactionClaimBinding
import app.binding3.DateRangeBinding
import app.binding3.RowPendingTransactionBinding
import app.binding3.SummaryBaseBinding
import app.databinding.common.GuidelineBindingBase
import app.common.Unset
import app.dates.formatDate
import app.util.ext.toDate
import app.util.ext.toLocalDate
import binding.RowHistoricLimitsCtaBinding
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import jp.ralralia.ralralia.R
import kotlin.properties.Delegates

/**
 * sectionTextColor colours the section headers, the subtotals and the CTA background. showClaims
 * decides whether simple and checkbox claim rows may flag a transaction for review.
 */
internal class TransactionRowAdapter(
  @ColorInt
  private val sectionTextColor: Int,
  private val mode: SelectionMode,
  private val showClaims: Boolean
) : RecyclerView.Adapter<TransactionRowAdapter.RowViewHolder>() {

  /**
   * Holders push (transaction id, checked) pairs here. Outside code sees them only through
   * checkChangeStream.
   */
  private val checkChanges = PublishRelay.create<Pair<Long, Boolean>>()
  /**
   * The same set object is passed to every CheckBoxClaimHolder and RadioClaimHolder, so they see
   * in-place changes the next time they bind.
   */
  private val checkedIds = mutableSetOf<Long>()

  /**
   * Emits a RowTapEvent from pending rows and a TransactionRowKey from simple and checkbox claim
   * rows.
   */
  val rowClicks = PublishRelay.create<RowKey>()
  val ctaClicks = PublishRelay.create<Unit>()

  // Keeps checkedIds in sync with every check change that passes through the stream.
  val checkChangeStream: Observable<Pair<Long, Boolean>> =
    checkChanges.doOnNext { (id, checked) ->
      if (checked) checkedIds.add(id) else checkedIds.remove(id)
    }
  /**
   * Every assignment rebinds the whole list through notifyDataSetChanged, with no diffing.
   */
  var rows: List<Any> by Delegates.observable(emptyList()) { _, _, _ ->
    notifyDataSetChanged()
  }
  /**
   * Each CtaHolder copies this value when it is created; onBindViewHolder applies the current
   * value on every bind.
   */
  private var ctaTextColor: Int = Color.BLACK

  override fun getItemCount() = rows.size

  init {
    // setHasStableIds must be set before the adapter is attached to a RecyclerView, so it is
    // called during construction. Calling it there needs the leaking-this warning suppressed.
    @Suppress("LeakingThis")
    setHasStableIds(true)
  }

  /**
   * A position past the end gives RecyclerView.NO_ID. Row ids must be unique
   * for stable ids to work.
   */
  override fun getItemId(position: Int) = runCatching {
    // A row that is neither CustomXAxisRenderer nor Key2 fails the cast, and runCatching also
    // turns that into NO_ID.
    when (val row = rows[position]) {
      is CustomXAxisRenderer -> row.sortKey()
      else -> (row as Key2).id()
    }
  }.getOrDefault(RecyclerView.NO_ID)

  /**
   * Checks run top to bottom. Any other row, such as an ExpenseKey, takes its type from mode; in
   * CheckBox mode it gets 14.
   */
  override fun getItemViewType(position: Int) =
    when (rows[position]) {
      is DateEvent -> 1
      is CurrencyEvent -> 2
      is StringKey -> 3
      is UndatedHeaderRow -> 4
      is CalendarEvent -> 12
      is app.account.store.TransactionKey -> 16
      is CtaRow -> 17
      else -> when (mode) {
        SelectionMode.Simple -> 13
        SelectionMode.CheckBox -> 14
        SelectionMode.RadioButton -> 15
      }
    }

  /**
   * CtaHolder first applies the colour it copied at creation, then this overwrites it with the
   * current ctaTextColor. After setCtaTextColor, recycled CTA holders therefore show the new
   * colour.
   */
  override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
    holder.bindRow(rows[position])
    if (holder is RowViewHolder.CtaHolder) {
      (holder.binding as RowHistoricLimitsCtaBinding).ctaButton.setTextColor(ctaTextColor)
    }
  }

  /**
   * Types 1, 3 and 4 share the section header layout, but type 1 gets SectionHeaderHolder and
   * types 3 and 4 get SectionTextHolder. An unknown type inflates the header layout with an
   * EmptyHolder.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder =
    LayoutInflater.from(parent.context)
      .inflate(
        when (viewType) {
          12 -> R.layout.row_calendar_event
          1 -> R.layout.row_section_header
          2 -> R.layout.row_section_header_date_subtotal
          16 -> R.layout.row_pending_transaction
          13 -> R.layout.row_transaction_claim_simple
          14 -> R.layout.row_transaction_claim
          15 -> R.layout.row_transaction_claim_radiobutton
          17 -> R.layout.row_historic_limits_cta
          3, 4 -> R.layout.row_section_header
          else -> R.layout.row_section_header
        },
        parent,
        false
      )
      .let { view ->
        val selectRow: (RowKey) -> Unit = { tx -> rowClicks.accept(tx) }
        // Reaches checkedIds only through the doOnNext in checkChangeStream.
        val selectCheck: (Long, Boolean) -> Unit = { id, checked ->
          checkChanges.accept(Pair(id, checked))
        }
        val onCtaClicked: () -> Unit = { ctaClicks.accept(Unit) }
        when (viewType) {
          12 -> RowViewHolder.CalendarEventHolder(view)
          1 -> RowViewHolder.SectionHeaderHolder(
            view,
            sectionTextColor
          )
          2 -> RowViewHolder.DateSubtotalHolder(view, sectionTextColor)
          16 -> RowViewHolder.PendingTransactionHolder(
            view,
            viewTouchEvent = selectRow
          )
          13 ->
            RowViewHolder.SimpleClaimHolder(view, viewTouchEvent = selectRow, canClaim = showClaims)
          // Gets the live checkedIds set, not a snapshot.
          14 -> RowViewHolder.CheckBoxClaimHolder(
            view = view,
            checkedTransactionIds = checkedIds,
            clickEvent = selectCheck,
            viewTouchEvent = selectRow,
            canClaim = showClaims
          )
          // Gets no row-tap callback; a tap on this row selects its radio button instead.
          15 -> RowViewHolder.RadioClaimHolder(
            view = view,
            checkedTransactionIds = checkedIds,
            clickEvent = selectCheck
          )
          // The text colour is copied now, and the background reuses the section colour.
          17 -> RowViewHolder.CtaHolder(
            view,
            ctaTextColor = ctaTextColor,
            ctaBackgroundColor = sectionTextColor,
            ctaButtonClicked = onCtaClicked
          )
          3, 4 -> RowViewHolder.SectionTextHolder(view, sectionTextColor)
          else -> RowViewHolder.EmptyHolder(view)
        }
      }

  /**
   * The set is cleared and refilled in place so the holders keep a valid reference. Nothing is
   * re-bound or emitted, so rows already shown keep their old check state until their next bind.
   */
  fun replaceCheckedIds(ids: Set<Long>) {
    checkedIds.clear()
    checkedIds.addAll(ids)
  }

  /**
   * A full rebind is needed because every visible CTA row must repaint with the new colour.
   */
  fun setCtaTextColor(@ColorInt color: Int) {
    ctaTextColor = color
    notifyDataSetChanged()
  }

  companion object

  /**
   * DataBindingUtil.bind returns null for a layout that is not a data-binding layout, and the !!
   * then throws. Each subclass casts binding to the class its layout generates.
   */
  internal sealed class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val binding: ViewDataBinding = DataBindingUtil.bind(view)!!

    /**
     * Each holder casts rowData to the class its view type was chosen for; a mismatched row throws
     * ClassCastException.
     */
    abstract fun bindRow(rowData: Any)

    class CalendarEventHolder(view: View) : RowViewHolder(view) {

      override fun bindRow(rowData: Any) {
        rowData as CalendarEvent
        (binding as DateRangeBinding).apply {
          setData(rowData)
        }
      }
    }

    class EmptyHolder(view: View) : RowViewHolder(view) {

      override fun bindRow(rowData: Any) {}
    }

    class CtaHolder(
      view: View,
      @ColorInt
      private val ctaTextColor: Int?,
      @ColorInt
      private val ctaBackgroundColor: Int,
      private val ctaButtonClicked: () -> Unit
    ) : RowViewHolder(view) {

      override fun bindRow(rowData: Any) {
        // Colours and the click listener are attached only when a text colour was given.
        if (ctaTextColor != null) {
          (binding as RowHistoricLimitsCtaBinding).apply {
            ctaButton.setTextColor(ctaTextColor)
            ctaBackground.setBackgroundColor(ctaBackgroundColor)
            ctaButton.setOnClickListener(::onClick)
          }
        }
      }

      private fun onClick(view: View) {
        ctaButtonClicked()
      }
    }

    class SectionHeaderHolder(view: View, @ColorInt private val sectionColor: Int) :
      RowViewHolder(view) {

      override fun bindRow(rowData: Any) {
        val sectionDate = (rowData as DateEvent).date
        (binding as GuidelineBindingBase).apply {
          // FORMAT_SHOW_YEAR with FORMAT_NO_MONTH_DAY gives a month-and-year title with no day.
          titleText.text = DateUtils.formatDateTime(
            root.context,
            sectionDate.toDate().time,
            FORMAT_SHOW_YEAR or FORMAT_NO_MONTH_DAY
          )
          titleText.setTextColor(sectionColor)
          divider.setBackgroundColor(sectionColor)
        }
      }
    }

    class DateSubtotalHolder(view: View, @ColorInt private val sectionColor: Int) :
      RowViewHolder(view) {

      override fun bindRow(rowData: Any) {
        rowData as CurrencyEvent
        (binding as SummaryBaseBinding).apply {
          setItem(rowData)
          // All three text fields and the divider take the section colour.
          textFirst.setTextColor(sectionColor)
          textThird.setTextColor(sectionColor)
          textSecond.setTextColor(sectionColor)
          divider.setBackgroundColor(sectionColor)
        }
      }
    }

    class PendingTransactionHolder(
      view: View,
      private val viewTouchEvent: (RowKey) -> Unit
    ) : RowViewHolder(view) {

      override fun bindRow(rowData: Any) {
        rowData as app.account.store.TransactionKey
        (binding as RowPendingTransactionBinding).apply {
          setItem(rowData.transaction)
          // The date is compared with the Unset.value() sentinel; a match shows the unset string
          // instead of a date.
          if (rowData.transaction.date == Unset.value()) {
            dateText.text = root.context.getString(R.string.unset)
          } else {
            // The label joins three parts: the abbreviated month (no day, no year), the day of
            // month from toLocalDate, and formatDate for the first configured locale. If there is
            // no locale, the last part is empty.
            val dateText = DateUtils.formatDateTime(
              root.context,
              rowData.transaction.date.time,
              FORMAT_ABBREV_MONTH or FORMAT_NO_MONTH_DAY or FORMAT_SHOW_DATE or FORMAT_NO_YEAR
            )
            val day = rowData.transaction.date.toLocalDate().dayOfMonth.toString()
            val formatName =
              ConfigurationCompat.getLocales(root.context.resources.configuration)[0]?.let { loc ->
                rowData.transaction.date.formatDate(loc)
              }.orEmpty()
            // The local dateText hides the binding's field, so this. is needed to reach the view.
            this.dateText.text = "$dateText $day$formatName"
          }
          root.setOnClickListener { onRowClicked(rowData, it) }
        }
      }

      private fun onRowClicked(
        transactionKey: app.account.store.TransactionKey,
        it: View
      ) {
        // The id is wrapped in RowTapEvent, while claim rows use TransactionRowKey, so rowClicks
        // subscribers can tell the two kinds of tap apart by subtype.
        viewTouchEvent(RowTapEvent(transactionKey.transaction.id))
      }
    }

    class RadioClaimHolder(
      view: View,
      private val checkedTransactionIds: Set<Long>,
      private val clickEvent: (Long, Boolean) -> Unit
    ) : RowViewHolder(view) {

      override fun bindRow(rowData: Any) {
        // Rows whose transaction is no longer valid (deleted from the store) are left unbound.
        val transaction = (rowData as ExpenseKey).expense.takeIf { it.isValid } ?: return
        (binding as BalanceDetailBinding).apply {
          setItem(transaction)
          // The checked state comes from the shared set, so a recycled view shows the correct
          // state for its new row.
          selectRadio.isChecked = checkedTransactionIds.contains(transaction.getId())
          selectRadio.setOnClickListener { onRadioClicked(transaction, it) }
          root.setOnClickListener { onRowSelected(transaction, it) }
        }
      }

      /**
       * A row tap always checks the radio button and reports true; it never unchecks.
       */
      private fun onRowSelected(rowData: TransactionEntity, it: View) {
        val binder = binding as BalanceDetailBinding
        binder.selectRadio.isChecked = true
        clickEvent(rowData.getId(), binder.selectRadio.isChecked)
      }

      /**
       * Reports the radio button's state after the click has been applied.
       */
      private fun onRadioClicked(rowData: TransactionEntity, it: View) {
        val binder = it as RadioButton
        clickEvent(rowData.getId(), binder.isChecked)
      }
    }

    class SimpleClaimHolder(
      view: View,
      private val viewTouchEvent: (RowKey) -> Unit,
      private val canClaim: Boolean
    ) : RowViewHolder(view) {

      override fun bindRow(rowData: Any) {
        // Invalid entities are skipped here, just as in RadioClaimHolder.
        val transaction = (rowData as ExpenseKey).expense.takeIf { it.isValid } ?: return
        (binding as AccountSummaryBinding).apply {
          setItem(transaction)
          // Detail shows only when claims are enabled and the transaction needs review.
          setShowDetail(canClaim && transaction.isNeedingReview())
          root.setOnClickListener { onSimpleClaimClicked(transaction, it) }
        }
      }

      private fun onSimpleClaimClicked(rowData: TransactionEntity, it: View) {
        viewTouchEvent(TransactionRowKey(rowData.getId()))
      }
    }

    class SectionTextHolder(view: View, @ColorInt private val textColor: Int) :
      RowViewHolder(view) {

      override fun bindRow(rowData: Any) {
        // Only StringKey and UndatedHeaderRow are accepted; any other row throws.
        val text = when (rowData) {
          is StringKey -> rowData.string
          is UndatedHeaderRow -> binding.root.context.getString(R.string.undated)
          else -> throw IllegalArgumentException("$rowData is not expected class.")
        }
        (binding as GuidelineBindingBase).apply {
          titleText.text = text
          titleText.setTextColor(textColor)
          divider.setBackgroundColor(textColor)
          // Only undated header rows get the dark surface background.
          if (rowData is UndatedHeaderRow) {
            binding.root.apply {
              setBackgroundColor(context.getColor(R.color.surfaceDark))
            }
          }
        }
      }
    }

    class CheckBoxClaimHolder(
      view: View,
      private val checkedTransactionIds: Set<Long>,
      private val clickEvent: (Long, Boolean) -> Unit,
      private val viewTouchEvent: (RowKey) -> Unit,
      private val canClaim: Boolean
    ) : RowViewHolder(view) {

      override fun bindRow(rowData: Any) {
        val transaction = (rowData as ExpenseKey).expense.takeIf { it.isValid } ?: return
        (binding as RowTransactionClaimBinding).apply {
          setItem(transaction)
          setSelected(canClaim && transaction.isNeedingReview())
          checkBox.visibility = View.VISIBLE
          // As in RadioClaimHolder, the checked state is read from the shared set on each bind.
          checkBox.isChecked = checkedTransactionIds.contains(transaction.getId())
          checkBox.setOnClickListener { onCheckBoxClicked(transaction, it) }
          root.setOnClickListener { onRowSelected(transaction, it) }
        }
      }

      /**
       * A row tap reports the row's key and leaves the check state unchanged.
       */
      private fun onRowSelected(transaction: TransactionEntity, it: View) {
        viewTouchEvent(TransactionRowKey(transaction.getId()))
      }

      /**
       * Reports the checkbox state after the click has toggled it.
       */
      private fun onCheckBoxClicked(transaction: TransactionEntity, it: View) {
        val binder = it as CheckBox
        clickEvent(transaction.getId(), binder.isChecked)
      }
    }
  }
}
