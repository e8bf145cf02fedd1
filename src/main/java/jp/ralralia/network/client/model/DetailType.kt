package jp.ralralia.network.client.model

import T8.b_2

import X8.a_2
import X8.c_2

import com.google.gson.TypeAdapter

/**
 * Sealed with three objects, so a when on DetailType needs no else branch.
 */
@b_2(DetailType.Adapter::class)
sealed class DetailType(protected val value: String) {

    companion object {
        // Any value that is neither positions nor balances is treated as transactions
        fun decode(value: String): DetailType = when (value) {
            Positions.value -> Positions
            Balances.value -> Balances
            else -> Transactions
        }

        /**
         * encode(decode(x)) returns x only for the three known strings, so "foo" comes back as
         * "transactions".
         */
        fun encode(type: DetailType): String = type.value
    }

    data object Transactions : DetailType("transactions")
    data object Positions : DetailType("positions")
    data object Balances : DetailType("balances")

    class Adapter : TypeAdapter<DetailType>() {
        override fun write(jsonWriter: c_2, type: DetailType) {
            jsonWriter.e1(DetailType.encode(type))
        }

        override fun read(jsonReader: a_2): DetailType {
            // The !! throws NullPointerException when F() yields null, so no null DetailType is
            // returned.
            return DetailType.decode(jsonReader.F()!!)
        }
    }
}
