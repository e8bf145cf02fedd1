package jp.ralralia.network.client.model

import json.JsonFieldName
import java.time.OffsetDateTime

/**
 * Only id has no default, so every construction must supply it. The var fields count in equals and
 * hashCode, so changing status, balances, lastSuccessAt, group or detailType while an Account is a
 * hash key breaks lookup.
 */
data class Account(
  @JvmField
  @JsonFieldName("id")
  val id: Long,
  @JvmField
  @JsonFieldName("guest_id")
  val guestId: Long = 0L,
  @JvmField
  @JsonFieldName("nickname")
  val nickname: String? = null,
  @JvmField
  @JsonFieldName("currency")
  val currency: String = "",
  @JvmField
  @JsonFieldName("credential_id")
  val credentialId: Long = 0L,
  @JvmField
  @JsonFieldName("account_type")
  val accountType: AccountType = AccountType.Other,
  @JvmField
  @JsonFieldName("institution_account_number")
  val institutionAccountNumber: String? = null,
  @JvmField
  @JsonFieldName("institution_account_name")
  val institutionAccountName: String? = null,
  @JvmField
  @JsonFieldName("status")
  var status: AccountStatus = AccountStatus.Open,
  @JvmField
  @JsonFieldName("current_balance")
  var currentBalance: Double = 0.0,
  @JvmField
  @JsonFieldName("current_balance_in_base")
  var currentBalanceInBase: Double = 0.0,
  @JvmField
  @JsonFieldName("last_success_at")
  var lastSuccessAt: OffsetDateTime? = null,
  @JvmField
  @JsonFieldName("balance_components")
  val balanceComponents: BalanceComponents = BalanceComponents(),
  @JvmField
  @JsonFieldName("group")
  var group: Group? = null,
  @JvmField
  @JsonFieldName("detail_type")
  var detailType: DetailType = DetailType.Balances
)
