/*
 * Lists account kinds and decides from a stored string whether a kind is something other than a
 * credit card.
 */
package app.account2

enum class AccountType2 {
    Bank, StoredValue, Stock, Manual, CreditCard;

    companion object {
        /**
         * valueOf throws IllegalArgumentException for a string that matches no constant name
         * exactly, case included.
         */
        fun isNonCreditCard(type: String): Boolean = when (AccountType2.valueOf(type)) {
            Bank, StoredValue, Stock, Manual -> true
            else -> false
        }
    }

}
