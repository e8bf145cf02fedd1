/*
 * Represents an account's open or closed state and converts it to and from a JSON string through
 * the Gson adapter attached by the annotation. Reading goes through decode and writing through
 * encode, both keyed on each object's value string.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.JsonAdapter

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import com.google.gson.TypeAdapter

/* アカウントの状態   * `open`: 未解約   * `closed`: 解約済 */

@JsonAdapter(AccountStatus.Adapter::class)
sealed class AccountStatus(@JvmField val value: kotlin.String) {

    data object Open : AccountStatus("open")
    data object Closed : AccountStatus("closed")

    companion object {

        /**
         * Any string other than the two known values, including an empty one, decodes as Open
         * rather than failing.
         */
        fun decode(value: kotlin.String): AccountStatus =
                when (value) {
                    AccountStatus.Open.value -> AccountStatus.Open
                    AccountStatus.Closed.value -> AccountStatus.Closed
                   else -> AccountStatus.Open
                }

        fun encode(type: AccountStatus): kotlin.String =
                type.value
    }

    class Adapter : TypeAdapter<AccountStatus>() {

        override fun read(jsonReader: JsonReader) = AccountStatus.decode(jsonReader.nextString())

        override fun write(jsonWriter: JsonWriter, type: AccountStatus) {
            jsonWriter.value(AccountStatus.encode(type))
        }
    }
}
