/*
 * Models the kind of account as a closed set of singleton objects, each carrying its API string,
 * and lets Gson read and write it as that plain string through the annotated adapter. The adapter
 * delegates to decode and encode in the companion. Adding a kind needs a new object and a matching
 * branch in decode, while encode needs no change because it returns the stored value.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.JsonAdapter

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import com.google.gson.TypeAdapter

/* アカウント種別   * `bank`: 銀行口座   * `credit_card`: クレジットカード   * `stored_value`: 電子マネー   * `point`: ポイント   * `cash_wallet`: 財布   * `loan`: ローン   * `manual`: 手動口座   * `stock`: 株式   * `pension`: 年金   * `insurance`: 保険   * `other`: その他 */

@JsonAdapter(AccountType.Adapter::class)
sealed class AccountType(@JvmField val value: kotlin.String) {

    data object Bank : AccountType("bank")
    data object CreditCard : AccountType("credit_card")
    data object StoredValue : AccountType("stored_value")
    data object Point : AccountType("point")
    data object CashWallet : AccountType("cash_wallet")
    data object Loan : AccountType("loan")
    data object Manual : AccountType("manual")
    data object Stock : AccountType("stock")
    data object Pension : AccountType("pension")
    data object Insurance : AccountType("insurance")
    data object Other : AccountType("other")

    companion object {

        /**
         * Compares the input against each object's value in turn. A string matching none of them,
         * such as "savings", falls through to Other, so unknown kinds are never rejected.
         */
        fun decode(value: kotlin.String): AccountType =
                when (value) {
                    AccountType.CashWallet.value -> AccountType.CashWallet
                    AccountType.CreditCard.value -> AccountType.CreditCard
                    AccountType.Bank.value -> AccountType.Bank
                    AccountType.StoredValue.value -> AccountType.StoredValue
                    AccountType.Point.value -> AccountType.Point
                    AccountType.Manual.value -> AccountType.Manual
                    AccountType.Stock.value -> AccountType.Stock
                    AccountType.Loan.value -> AccountType.Loan
                    AccountType.Pension.value -> AccountType.Pension
                    AccountType.Insurance.value -> AccountType.Insurance
                    AccountType.Other.value -> AccountType.Other
                   else -> AccountType.Other
                }

        fun encode(type: AccountType): kotlin.String =
                type.value
    }

    class Adapter : TypeAdapter<AccountType>() {

        /**
         * A JSON null makes nextString throw rather than return null.
         */
        override fun read(jsonReader: JsonReader) = AccountType.decode(jsonReader.nextString())

        override fun write(jsonWriter: JsonWriter, type: AccountType) {
            jsonWriter.value(AccountType.encode(type))
        }
    }
}
