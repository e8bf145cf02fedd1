/*
 * Groups account balances by account kind. Each JSON key (bank, credit_card, stock, stored_value
 * and manual) maps to its own list of AccountTypeBalance entries.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class AccountTypeBalances(
    @SerializedName("bank") val bank: List<AccountTypeBalance>,
    @SerializedName("credit_card") val creditCard: List<AccountTypeBalance>,
    @SerializedName("stock") val stock: List<AccountTypeBalance>,
    @SerializedName("stored_value") val storedValue: List<AccountTypeBalance>,
    @SerializedName("manual") val manual: List<AccountTypeBalance>,
)
