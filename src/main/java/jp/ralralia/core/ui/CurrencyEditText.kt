package jp.ralralia.core.ui

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.ui.helpers.CurrencyTextWatcher
import io.reactivex.rxjava3.subjects.PublishSubject

/** An amount field that formats what is typed in its currency, once the currency is set. */
class CurrencyEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs) {
    private var watcher: CurrencyTextWatcher? = null

    /** Each amount typed, as its sign, digits and decimal separator, once the watcher has formatted it. */
    val newAmountEvent: PublishSubject<String> = PublishSubject.create()

    fun setCurrencyCode(currencyCode: String) {
        watcher?.let { removeTextChangedListener(it) }
        // The watcher puts the field's own filter back after each format.
        val filter = filters.firstOrNull() ?: InputFilter.LengthFilter(MAX_LENGTH)
        watcher = CurrencyTextWatcher(this, currencyCode, filter).also {
            it.setOnChanged { newAmountEvent.onNext(it.amountOf(text.toString())) }
            addTextChangedListener(it)
        }
    }

    fun setNewValue(value: String) = setText(value)

    private companion object {
        const val MAX_LENGTH = 20
    }
}
