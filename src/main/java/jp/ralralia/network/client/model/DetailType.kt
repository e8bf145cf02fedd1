/*
 * A closed set of three detail kinds that Gson reads and writes as bare JSON strings through the
 * annotated Adapter, which only delegates to decode and encode.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.JsonAdapter

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import com.google.gson.TypeAdapter

@JsonAdapter(DetailType.Adapter::class)
sealed class DetailType(protected val value: String) {

    companion object {
        // Any value that is neither positions nor balances is treated as transactions
        fun decode(value: String): DetailType = when (value) {
            // Each case compares against that object's own value, so changing a constructor string
            // changes both what is written and what is recognised.
            Positions.value -> Positions
            Balances.value -> Balances
            else -> Transactions
        }

        fun encode(type: DetailType): String = type.value
    }

    data object Transactions : DetailType("transactions")
    data object Positions : DetailType("positions")
    data object Balances : DetailType("balances")

    class Adapter : TypeAdapter<DetailType>() {
        override fun write(jsonWriter: JsonWriter, type: DetailType) {
            // For example, Positions is written as the string "positions".
            jsonWriter.value(DetailType.encode(type))
        }

        override fun read(jsonReader: JsonReader): DetailType {
            return DetailType.decode(jsonReader.nextString()!!)
        }
    }
}
