/*
 * A named amount in one currency, with a fee defaulting to zero.
 */
package app.groupsummary

class CurrencyAmount(
    val displayName: String,
    val currency: String,
    val amount: Double,
    val fee: Double = 0.0,
)
