/*
 * Defines the data model for one account, mapped to and from JSON by Gson, with each snake_case
 * key bound to a field through its SerializedName annotation; JvmField exposes every property as a
 * plain public field to Java callers.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

/**
 * The id is the only constructor argument without a default, so Kotlin callers must supply it. The
 * status, balances, last success time, group and detail type are var, so they can change after
 * construction; the other fields are fixed.
 */
data class Account(
  @JvmField
  @SerializedName("id")
  val id: Long,
  @JvmField
  @SerializedName("guest_id")
  val guestId: Long = 0L,
  @JvmField
  @SerializedName("nickname")
  val nickname: String? = null,
  @JvmField
  @SerializedName("currency")
  val currency: String = "",
  @JvmField
  @SerializedName("credential_id")
  val credentialId: Long = 0L,
  @JvmField
  @SerializedName("account_type")
  val accountType: AccountType = AccountType.Other,
  @JvmField
  @SerializedName("institution_account_number")
  val institutionAccountNumber: String? = null,
  @JvmField
  @SerializedName("institution_account_name")
  val institutionAccountName: String? = null,
  @JvmField
  @SerializedName("status")
  var status: AccountStatus = AccountStatus.Open,
  @JvmField
  @SerializedName("current_balance")
  var currentBalance: Double = 0.0,
  @JvmField
  @SerializedName("current_balance_in_base")
  var currentBalanceInBase: Double = 0.0,
  @JvmField
  @SerializedName("last_success_at")
  var lastSuccessAt: OffsetDateTime? = null,
  @JvmField
  @SerializedName("balance_components")
  val balanceComponents: BalanceComponents = BalanceComponents(),
  @JvmField
  @SerializedName("group")
  var group: Group? = null,
  @JvmField
  @SerializedName("detail_type")
  var detailType: DetailType = DetailType.Balances
)
