/*
 * Applies a currency code and then a value to a CurrencyEditText, and skips both when either one
 * is null.
 */
package app.ui.helpers

import jp.ralralia.core.ui.CurrencyEditText

object CurrencyEditTextBinder {
    @JvmStatic
    fun bindCurrency(view: CurrencyEditText, currencyCode: String?, newValue: String?) {
        val code = currencyCode ?: return
        val value = newValue ?: return
        view.setCurrencyCode(code)
        view.setNewValue(value)
    }
}
