/*
 * Maps a fixed set of account groups to their wire strings and back, and Gson reads and writes
 * Group fields through the nested Adapter, which only calls decode and encode. Any unrecognised
 * string becomes Other instead of failing. Each group also carries a sort rank taken from the
 * private Order enum, where Point and Corporate share the last slot.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.google.gson.TypeAdapter

@JsonAdapter(Group.Adapter::class)
sealed class Group private constructor(
    @JvmField protected val value: String,
    displayOrderType: Order
) {
    /**
     * Rank is the Order position: Bank 0, CreditCard 1, StoredValue 2, Investment 3, Other 4, None
     * 5, so Point and Corporate both get 5 and sort after Other.
     */
    val displayOrder: Int = displayOrderType.ordinal

    companion object {
        fun decode(value: String): Group = when (value) {
            Bank.value -> Bank
            CreditCard.value -> CreditCard
            StoredValue.value -> StoredValue
            Point.value -> Point
            Investment.value -> Investment
            Corporate.value -> Corporate
            else -> Other
        }

        fun encode(type: Group) = type.value
    }

    class Adapter : TypeAdapter<Group>() {
        override fun write(jsonWriter: JsonWriter, type: Group) {
            jsonWriter.value(encode(type))
        }

        override fun read(jsonReader: JsonReader): Group {
            return decode(jsonReader.nextString()!!)
        }
    }

    data object Bank : Group("bank", Order.Bank)
    data object CreditCard : Group("credit_card", Order.CreditCard)
    data object StoredValue : Group("stored_value", Order.StoredValue)
    data object Investment : Group("investment", Order.Investment)
    data object Other : Group("other", Order.Other)

    data object Point : Group("point", Order.None)
    data object Corporate : Group("corporate", Order.None)

    private enum class Order {
        Bank,
        CreditCard,
        StoredValue,
        Investment,
        Other,
        None
    }
}
