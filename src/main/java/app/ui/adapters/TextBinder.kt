/*
 * Binding helpers that fill TextViews with formatted dates, currency amounts, colors and compound
 * icons. Date setters convert to Date and format through Android's DateUtils or DateFormat.
 * Currency setters go through CurrencyFormats, fall back to a plain grouped number if formatting
 * throws, and keep a focused EditText's caret at the end. Notification colors are looked up by
 * name, with ResourceIds.resIdLowerFAlt as the default.
 */
package app.ui.adapters

import app.util.ext.CurrencyFormats
import app.util.ext.DateConverter
import logging.Logger2
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.ConfigurationCompat
import app.resources3.ResourceIds
import java.text.DecimalFormat
import java.time.LocalDate
import java.util.Date

object TextBinder {
	
	@JvmStatic
	fun TextView.setSelectedState(isSelected: Boolean) {
		setSelected(isSelected)
	}
	
	@JvmStatic
	fun setDateText(view: TextView, date: LocalDate?, dateFormatId: Int) {
		if (date == null) return
		
		setFormattedDate(
			view,
			date = DateConverter.toDate(date),
			dateFormatId = dateFormatId,
		)
	}
	
	@JvmStatic
	fun setFormattedDate(view: TextView, date: Date?, dateFormatId: Int) {
		if (date == null) return
		// dateFormatId is passed as DateUtils format flags, and date.time as epoch milliseconds.
		view.text = DateUtils.formatDateTime(view.context, date.time, dateFormatId)
	}
	
	@JvmStatic
	fun setCurrencyText(view: TextView, value: Number?, currencyCode: String?) {
		if (value == null) return
		if (currencyCode == null) return
		// The currency's maximum fraction digits become the minimum, so a two-digit currency shows
		// 5 with two decimals, as 5.00, not as 5.
		formatCurrency(
			view,
			value,
			currencyCode,
			CurrencyFormats.getCurrencyFormat(currencyCode).maximumFractionDigits,
			false
		)
	}
	
	@JvmStatic
	fun formatCurrency(
		view: TextView,
		value: Number?,
		currencyCode: String?,
		desiredDigits: Int,
		isFormattingDuringTyping: Boolean
	) {
		if (value == null) return
		if (currencyCode == null) return
		
		try {
			val format = CurrencyFormats.getCurrencyFormat(currencyCode).apply {
				minimumFractionDigits = desiredDigits
			}
			
			var formatted = format.format(value)
			
			// Use the regular yen sign instead of the full-width one
			formatted = formatted.replace("￥", "¥")
			
			// With zero digits while typing, the format's decimal separator is appended, e.g. "12"
			// becomes "12." where the separator is '.'.
			view.text =
				if (desiredDigits == 0 && isFormattingDuringTyping) formatted + format.decimalFormatSymbols.decimalSeparator
				else formatted
		} catch (_: Exception) {
			Logger2.warn("Couldn't format $value with curr $currencyCode")
			try {
				// This fallback drops the currency and the decimals and only groups thousands,
				// e.g. 1234567 shows as 1,234,567 in a locale that groups with commas.
				view.text = DecimalFormat("#,###").format(value)
			} catch (ex: Exception) {
				Logger2.warnWithCause(ex, "Couldn't format $value with curr $currencyCode.")
			}
		}
		
		// Setting text moves the caret, so a focused EditText gets it put back at the end.
		val editText = view as? EditText
		if (editText != null && editText.hasFocus()) {
			editText.setSelection(editText.text?.length ?: 0)
		}
	}
	
	@JvmStatic
	fun setDateWithLocale(view: TextView, date: Date?) {
		if (date == null) return
		val locale = ConfigurationCompat.getLocales(view.context.resources.configuration).get(0)
		// Uses the first configured locale; a null locale or a null suffix from DateConverter
		// gives no suffix.
		val dayPart = if (locale == null) "" else DateConverter.getDaySuffix(dateObj = date, systemLocale = locale) ?: ""
		// The suffix is quoted so DateFormat treats it as literal text, e.g. suffix "th" makes the
		// pattern d'th', and the 4th shows as 4th.
		val format = if (dayPart.isEmpty()) "d" else "d'$dayPart'"
		val value = DateFormat.format(format, date)
		view.text = value
	}
	
	@JvmStatic
	fun setTextColorRes(view: TextView, @ColorRes colorRes: Int) {
		val textColor = ContextCompat.getColor(view.context, colorRes)
		view.setTextColor(textColor)
	}
	
	@JvmStatic
	fun setNotificationTextColor(view: TextView, activeColors: String?) {
		if (activeColors == null) return
		
		val colorId = view.context.resources.getIdentifier(
			"notification_" + activeColors, "color",
			view.context.packageName
		).let {
			// getIdentifier returns 0 when no color is named notification_ plus the key, so that
			// case falls back to ResourceIds.resIdLowerFAlt.
			if (it == 0) ResourceIds.resIdLowerFAlt
			else it
		}
		
		view.setTextColor(ContextCompat.getColor(view.context, colorId))
	}
	
	@JvmStatic
	fun setOptionalTextColor(view: TextView, activeColors: String?, isSaved: Boolean) {
		// Only saved items get the key-based color; unsaved ones use ResourceIds.resIdLowerUAlt
		// and ignore activeColors.
		if (isSaved) setNotificationTextColor(view, activeColors)
		else view.setTextColor(ContextCompat.getColor(view.context, ResourceIds.resIdLowerUAlt))
	}
	
	@JvmStatic
	fun setIconWithTint(view: TextView, icon: Drawable, color: Int) {
		// The wrapped, tinted icon goes at the left edge at its intrinsic size, and the other
		// three compound drawables are cleared.
		val wrappedDrawable = DrawableCompat.wrap(icon)
		DrawableCompat.setTint(wrappedDrawable, color)
		DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_IN)
		
		// You could also use setCompoundDrawables() if you need complete control
		view.setCompoundDrawablesWithIntrinsicBounds(wrappedDrawable, null, null, null)
	}
	
	@JvmStatic
	fun TextView.setTextResOrEmpty(@StringRes stringId: Int) {
		// A zero ID means no string resource and clears the text instead of calling setText(0).
		if (stringId != 0) setText(stringId)
		else text = ""
	}
}

/** [TextBinder.setCurrencyText] as the charts' markers call it, on the view. */
fun TextView.setCurrencyText(value: Number?, currencyCode: String?) = TextBinder.setCurrencyText(this, value, currencyCode)
