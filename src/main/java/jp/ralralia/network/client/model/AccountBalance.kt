package jp.ralralia.network.client.model

import json.JsonFieldName
import java.time.LocalDate
import java.time.OffsetDateTime

/**
 * The object representing a historical balance for an [Account]
 */
data class AccountBalance(
  /**
   * The id of the AccountBalance
   */
  @JsonFieldName("id")
  var id: Long? = null,
  /**
   * The [Account] ID that this balance belongs to.
   */
  @JsonFieldName("account_id")
  val accountId: Long? = null,
  /**
   * The native values for the [Account]'s balance.
   */
  @JsonFieldName("amount")
  val amount: Double? = null,
  /**
   * The base values for the [Account]'s balance.
   */
  @JsonFieldName("amount_in_base")
  val amountInBase: Double? = null,
  /**
   * The date of this balance.
   */
  @JsonFieldName("date")
  val date: LocalDate? = null,
  /**
   * The date the balance record was created.
   */
  @JsonFieldName("created_at")
  val createdAt: OffsetDateTime? = null,
  /**
   * The date the balance record was updated.
   */
  @JsonFieldName("updated_at")
  val updatedAt: OffsetDateTime? = null,
  @JsonFieldName("account")
  val account: Account? = null
)
