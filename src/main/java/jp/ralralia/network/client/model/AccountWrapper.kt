/*
 * Wraps a single Account under the "account" JSON key.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class AccountWrapper(@SerializedName("account") val account: Account)
