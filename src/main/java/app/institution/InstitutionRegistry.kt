/*
 * Holds the enums and lookups that map raw institution and account data from the network model to
 * app values. Most enums decode stored strings or ints through companion fromValue methods, and
 * unknown input falls back to a default entry. Two enums resolve display titles by building string
 * resource names at runtime. The two lazy arrays give a fixed order of account types and their
 * encoded group names.
 */
package app.institution

import android.content.Context
import app.resources3.R
import jp.ralralia.network.client.model.AccountType
import jp.ralralia.network.client.model.Group

object InstitutionRegistry {

  enum class AccountCategory{
    POINT,
    BALANCE,
    SPENDING,
    CORPORATE;

    fun color(): Int {
      return when(this) {
        POINT -> R.color.point
        BALANCE -> R.color.balance
        SPENDING -> R.color.spending
        CORPORATE -> R.color.corporate
      }
    }

    fun detailColor(): Int {
      return when(this) {
        POINT -> R.color.point_detail
        BALANCE -> R.color.balance_detail
        SPENDING -> R.color.spending_detail
        CORPORATE -> R.color.corporate_detail
      }
    }

    companion object {
      @JvmStatic
      fun fromOrdinal(ordinal: Int): AccountCategory {
          return AccountCategory.values()[ordinal]
      }
    }
  }

  /**
   * NONE mode means initialization is unsynchronized.
   */
  val accountTypes by lazy(LazyThreadSafetyMode.NONE) {
      arrayOf<AccountType>(AccountType.Bank, AccountType.CreditCard, AccountType.StoredValue, AccountType.CashWallet)
  }

  val groupNames by lazy(LazyThreadSafetyMode.NONE) {
    // The names follow the order of accountTypes, so index i in both arrays refers to the same
    // type.
    accountTypes.map { AccountType.encode(it) }.toTypedArray()
  }

  enum class InstitutionType(val value: String) {
      POINT("point"),
      BANK("bank"),
      CREDIT_CARD("credit_card"),
      STORED_VALUE("stored_value"),
      INVESTMENT("stock"),
      CORPORATE("corporate"),

      // Special case
      UNKNOWN("unknown");

      companion object {
          @JvmStatic
          fun fromValue(value: String?): InstitutionType {
              // A null value or an unmatched string yields UNKNOWN. For example, "stock" gives
              // INVESTMENT.
              return InstitutionType.values().find { it.value == value } ?: UNKNOWN
          }

          @JvmStatic
          fun fromAccountGroup(group: Group?): InstitutionType {
              group ?: return UNKNOWN

              // Investment is mapped directly. Every other group matches only when its encoded
              // name equals a value, so a group encoding to "bank" gives BANK.
              return if (group == Group.Investment) {
                  INVESTMENT
              } else {
                  InstitutionType.values().find { it.value == Group.encode(group) } ?: UNKNOWN
              }
          }

          @JvmStatic
          fun supportedTypes() = listOf(
              BANK,
              CREDIT_CARD,
              STORED_VALUE,
              INVESTMENT,
              POINT,
              CORPORATE
          ).map { it.value }
      }

      fun displayableTitle(context: Context): String {
          // e.g. InstitutionType.bank
          //      InstitutionType.credit_card
          val id = context.resources.getIdentifier(
              "InstitutionType.$value", "string", context.packageName
          )
          // getIdentifier returns 0 when no resource named InstitutionType.<value> exists, and
          // then the generic unknown title is used.
          return if (id > 0) context.getString(id) else context.getString(R.string.institution_type_unknown)
      }
  }

  enum class InstitutionStatus(val value: String) {
      MAINTENANCE("maintenance"),
      UNAVAILABLE("unavailable"),
      UNSUPPORTED("unsupported"),
      WONT_SUPPORT("wont_support"),
      LEGACY("legacy"),
      TEST("test");

      fun displayableTitle(context: Context): String {
          // e.g. InstitutionStatusReason.maintenance
          val id = context.resources.getIdentifier(
              "InstitutionStatusReason.$value", "string", context.packageName
          )
          return context.getString(id)
      }
  }
  enum class AuthMethod(val value: Int) {
      CREDENTIALS(0),
      OAUTH(1);

      companion object {
          @JvmStatic
          fun fromValue(value: Int): AuthMethod {
              // Only 1 maps to OAUTH. Every other int, including negatives, maps to CREDENTIALS.
              return when (value) {
                  1 -> OAUTH
                  else -> CREDENTIALS
              }
          }
      }
  }

  enum class UsageType(val value: Int) {
      UNDECIDED(0),
      PERSONAL(1),
      WORK(2);

      companion object {
          @JvmStatic
          fun fromValue(value: Int): UsageType = when (value) {
              1 -> PERSONAL
              2 -> WORK
              else -> UNDECIDED
          }
      }
  }

  enum class PlanMode(val value: Int) {
      MANAGED(0), DAILY(1);

      companion object {
          @JvmStatic
          fun fromValue(value: Int): PlanMode = when (value) {
              1 -> DAILY
              else -> MANAGED
          }
      }
  }
}
