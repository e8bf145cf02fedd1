package jp.ralralia.core.legacy

import java.math.BigDecimal

object AmountEditTexts {

    @JvmStatic
    fun setAmount(view: AmountEditText, value: BigDecimal) = view.setAmount(value)

    @JvmStatic
    fun setCurrencyCode(view: AmountEditText, code: String) = view.setCurrencyCode(code)

    @JvmStatic
    fun getAmount(view: AmountEditText): BigDecimal = view.getAmount()
}
