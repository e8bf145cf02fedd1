/*
 * Holds the list of accounts found under the "accounts" JSON key.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class Accounts(
    @SerializedName("accounts") val accounts: List<Account>
)
