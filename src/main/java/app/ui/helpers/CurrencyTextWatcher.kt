/*
 * Reformats an EditText's text as a currency amount while the user types. onTextChanged records
 * whether the text holds the formatter's decimal separator and how many trailing zeros follow it.
 * afterTextChanged then detaches this watcher and the input filter, rewrites the text through
 * formatCurrency, restores both and calls the optional onChanged callback. The EditText is held
 * through a weak reference, so once it is collected afterTextChanged returns without formatting.
 */
package app.ui.helpers

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import app.util.ext.CurrencyFormats
import app.logging.Logger2
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlin.math.max
import kotlin.math.min

internal class CurrencyTextWatcher
    (et: EditText, currencyCode: String, private val filter: InputFilter) : TextWatcher {
    private var hasDecimal = false
    private var decimalDigits = 0
    private val editTextRef = WeakReference(et)
    private val formatter: DecimalFormat
    private var onChanged: (() -> Unit)? = null

    init {
        formatter = CurrencyFormats.formatterFor(currencyCode)
    }

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        hasDecimal =
            s.toString().contains(formatter.decimalFormatSymbols.decimalSeparator)
        if (!hasDecimal) {
            decimalDigits = 0
            return
        }
        val decimalPart = amountOf(s.toString().trim())
            .substringAfter(formatter.decimalFormatSymbols.decimalSeparator)
        val len = decimalPart.length
        // Walks back from the end over '0' characters, so decimalDigits counts trailing zeros. For
        // "1.500" the part is "500", the index stops at 1, and decimalDigits is 2.
        var nonZeroIndex = len
        while (nonZeroIndex > 0) {
            if (decimalPart[nonZeroIndex - 1] != '0') {
                break
            }
            nonZeroIndex--
        }
        decimalDigits = len - nonZeroIndex
    }

    override fun afterTextChanged(editable: Editable?) {
        if (editable == null) return
        val text = editTextRef.get() ?: return
        // Detaching first stops the setText below from re-entering this watcher; it is attached
        // again only after the new text is in place.
        text.removeTextChangedListener(this)

        // この計算処理中はinputFilterを外しておく
        text.filters = arrayOf()
        if (editable.isNotEmpty()) {
            val calculated: String? = try {
                formatCurrency(editable.toString())
            } catch (ex: Throwable) {
                Logger2.log(ex, "Failed to format: $editable")
                formatter.format(0L)
            }
            // Replaces the fullwidth yen sign with the standard one. It then moves the cursor to
            // the end, because setText would otherwise leave it at the start.
            text.setText(calculated!!.replace("￥", "¥"))
            text.setSelection(text.text.length)
        }

        // 計算処理終わったのでfilterをもとにもどす
        text.filters = arrayOf(filter)
        text.addTextChangedListener(this)
        onChanged?.invoke()
    }

    fun setOnChanged(onChanged: () -> Unit) {
        this.onChanged = onChanged
    }

    /** The amount in [text] as formatCurrency reads it: only its digits, decimal separator and minus sign. */
    fun amountOf(text: String): String = text.filter {
        Character.isDigit(it) || it == formatter.decimalFormatSymbols.decimalSeparator || it == '-'
    }

    private fun formatCurrency(numberString: String): String {
        var number = amountOf(numberString)
        number = number.replace(formatter.decimalFormatSymbols.decimalSeparator, '.')
        // Input with no digits, separator or minus sign is shown as a formatted zero.
        if (number.isEmpty()) return formatter.format(0L)
        val value = BigDecimal(number)

        //in case of number is too big
        if (Math.abs(value.toLong()) > 999999999999L) return formatter.format(999999999999L)
        return if (!hasDecimal) {
            // No separator was typed, so none is forced into the output.
            formatter.isDecimalSeparatorAlwaysShown = false
            formatter.format(value)
        } else {
            // DecimalFormat drops trailing fraction zeros, so they are appended again. For "1.50"
            // with two fraction digits allowed, decimalDigits is 1 and the stripped scale is 1, so
            // min(1, max(2-1, 0)) gives one "0". Keeping the separator visible also lets a
            // just-typed "1." survive.
            val decimalDigits =
                min(decimalDigits, formatter.maximumFractionDigits)
            formatter.isDecimalSeparatorAlwaysShown = true
            formatter.format(value) + "0".repeat(
                min(
                    decimalDigits,
                    max(
                        formatter.maximumFractionDigits - value.stripTrailingZeros()
                            .scale(), 0
                    )
                )
            )
        }
    }

    companion object

}
