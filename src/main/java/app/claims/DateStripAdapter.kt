/*
 * Backs a RecyclerView strip of days running from one year before today to one year after, with
 * today selected at the start. Each bind builds a DateItemViewModel for startDate plus the
 * position and marks the selected item with a background and white text. A tap or a direct
 * selectPosition call notifies the listener, moves the selection and rebinds the old and new
 * items.
 */
package app.claims

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.RecyclerView
import app.binding2.HeaderBinding
import layouts.LayoutIds
import app.resources3.ResourceIds
import java.time.DayOfWeek
import java.time.Duration
import java.time.OffsetDateTime
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Locale

class DateStripAdapter : RecyclerView.Adapter<DateStripAdapter.DateViewHolder>() {
    private val startDate: OffsetDateTime
    private val itemCount: Int
    private var selectedPosition: Int
    private var listener: OnDateSelectedListener? = null

    interface OnDateSelectedListener {
        fun onDateSelected(offsetDateTime: OffsetDateTime)
    }

    /**
     * Counts whole days from startDate to the start of today, which gives 365 or 366 right after
     * construction.
     */
    fun computeTodayPosition(): Int {
        return Duration.between(startDate, OffsetDateTime.now().truncatedTo(ChronoUnit.DAYS)).toDays().toInt()
    }

    /**
     * Selected days get white text; other days get red text on Saturday and Sunday and black text
     * on weekdays, with the weekday name shortened in the default locale.
     */
    class DateItemViewModel(date: OffsetDateTime, isSelected: Boolean) {
        val dayOfWeekText = ObservableField<String>()
        val dayOfMonthText = ObservableField<String>()
        val textColor = ObservableInt()

        init {
            val dayOfWeek = date.dayOfWeek
            dayOfWeekText.set(dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()))
            dayOfMonthText.set(date.dayOfMonth.toString())
            if (isSelected) {
                textColor.set(Color.WHITE)
            } else {
                textColor.set(
                    if (dayOfWeek === DayOfWeek.SUNDAY || dayOfWeek === DayOfWeek.SATURDAY) Color.RED else Color.BLACK
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): DateViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.header, parent, false)
        return DateViewHolder(view)
    }

    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        val binding = holder.binding
        val isSelected = selectedPosition == position
        // Position 0 is the day a year ago and each later position is one more day.
        val selectedDate = startDate.plusDays(position.toLong())
        binding.setHeaderModel(DateItemViewModel(selectedDate, isSelected))
        binding.root.setBackgroundResource(
            if (isSelected) ResourceIds.selectedBackground else android.R.color.transparent
        )
        // bindingAdapterPosition is read at click time instead of capturing position, so a
        // recycled holder selects its current item.
        binding.root.setOnClickListener { selectPosition(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int {
        return itemCount
    }

    /**
     * The listener hears the new date before the selection moves. Only the previous and the new
     * positions are rebound, and reselecting the same position rebinds it twice.
     */
    fun selectPosition(position: Int) {
        val selectedDate = startDate.plusDays(position.toLong())
        val previousSelectedPosition = selectedPosition
        val listener = this.listener
        if (listener != null) {
            listener.onDateSelected(selectedDate)
        }
        selectedPosition = position
        notifyItemChanged(previousSelectedPosition)
        notifyItemChanged(selectedPosition)
    }

    fun setOnDateSelectedListener(listener: OnDateSelectedListener?) {
        this.listener = listener
    }

    class DateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The non-null assertion throws if the inflated header layout has no data binding.
         */
        val binding: HeaderBinding = DataBindingUtil.bind(view)!!
    }

    init {
        startDate = OffsetDateTime.now()
            .minusYears(1)
            .truncatedTo(ChronoUnit.DAYS)
        val endDate = OffsetDateTime.now()
            .plusYears(1)
            .truncatedTo(ChronoUnit.DAYS)
        // The span excludes endDate, so positions run from 0 to itemCount minus 1. For example,
        // with no February 29 in range, 365 + 365 gives 730 items.
        itemCount = Duration.between(startDate, endDate)
            .toDays()
            .toInt()
        // This runs only after startDate is assigned, because computeTodayPosition reads it.
        selectedPosition = computeTodayPosition()
    }
}
