package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName
import java.time.LocalDate
import java.time.OffsetDateTime

/**
 * The object representing a historical balance for an [Account]
 */
data class AccountBalance(
  /**
   * The id of the AccountBalance
   */
  @SerializedName("id")
  var id: Long? = null,
  /**
   * The [Account] ID that this balance belongs to.
   */
  @SerializedName("account_id")
  val accountId: Long? = null,
  /**
   * The native values for the [Account]'s balance.
   */
  @SerializedName("amount")
  val amount: Double? = null,
  /**
   * The base values for the [Account]'s balance.
   */
  @SerializedName("amount_in_base")
  val amountInBase: Double? = null,
  /**
   * The date of this balance.
   */
  @SerializedName("date")
  val date: LocalDate? = null,
  /**
   * The date the balance record was created.
   */
  @SerializedName("created_at")
  val createdAt: OffsetDateTime? = null,
  /**
   * The date the balance record was updated.
   */
  @SerializedName("updated_at")
  val updatedAt: OffsetDateTime? = null,
  @SerializedName("account")
  val account: Account? = null
)
