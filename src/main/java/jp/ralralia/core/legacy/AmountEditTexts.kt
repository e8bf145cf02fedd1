package jp.ralralia.core.legacy

import java.math.BigDecimal

object AmountEditTexts {

    // A binding passes null while its model has no amount yet; the view keeps what it shows.
    @JvmStatic
    fun setAmount(view: AmountEditText, value: BigDecimal?) {
        if (value != null) view.setAmount(value)
    }

    @JvmStatic
    fun setCurrencyCode(view: AmountEditText, code: String) = view.setCurrencyCode(code)

    @JvmStatic
    fun getAmount(view: AmountEditText): BigDecimal = view.getAmount()
}
