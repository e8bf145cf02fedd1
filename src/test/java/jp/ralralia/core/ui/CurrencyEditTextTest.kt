/*
 * Checks how CurrencyEditText formats yen and dollar amounts and what its newAmountEvent stream
 * emits.
 */
package jp.ralralia.core.ui

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CurrencyEditTextTest {
    /**
     * JUnit creates a new test instance for each test, so every test gets fresh fields.
     */
    private val field = CurrencyEditText(ApplicationProvider.getApplicationContext()).apply {
        setCurrencyCode("JPY")
    }
    private val dollars = CurrencyEditText(ApplicationProvider.getApplicationContext()).apply {
        setCurrencyCode("USD")
    }

    @Test
    fun typedAmountsAreFormattedInTheCurrencyAndCapped() {
        field.setNewValue("1234")
        assertEquals("¥1,234", field.text.toString())
        // Fourteen nines come out as twelve, which is the largest value the field keeps.
        field.setNewValue("99999999999999")
        assertEquals("¥999,999,999,999", field.text.toString())
    }

    @Test
    fun theAmountEventKeepsTheDecimalSeparator() {
        // Subscribing before the change lets the test observer record the emission.
        val amounts = dollars.newAmountEvent.test()
        dollars.setNewValue("24.5")
        amounts.assertValues("24.5")
    }

    @Test
    fun aZeroTypedAfterTheDecimalSeparatorStaysForTheNextDigit() {
        val amounts = dollars.newAmountEvent.test()
        dollars.setNewValue("1.0")
        // "1.0" keeps its trailing zero, so appending 5 gives 1.05 rather than 1.5.
        dollars.append("5")
        assertEquals(listOf("$1.05", "1.05"), listOf(dollars.text.toString(), amounts.values().last()))
    }
}
