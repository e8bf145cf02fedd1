package jp.ralralia.network.client.model

import T8.b_2
import X8.a_2
import X8.c_2
import com.google.gson.q_2

@b_2(Group.Adapter::class)
sealed class Group private constructor(
    @JvmField protected val value: String,
    displayOrderType: Order
) {
    /**
     * Point and Corporate share Order.None, so they tie for the largest value and sort after every
     * other group.
     */
    val displayOrder: Int = displayOrderType.ordinal

    companion object {
        /**
         * Any unrecognised string decodes to Other, so encoding that result gives "other" rather
         * than the original text.
         */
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

    class Adapter : q_2<Group>() {
        override fun write(jsonWriter: c_2, type: Group) {
            jsonWriter.e1(encode(type))
        }

        override fun read(jsonReader: a_2): Group {
            return decode(jsonReader.F()!!)
        }
    }

    data object Bank : Group("bank", Order.Bank)
    data object CreditCard : Group("credit_card", Order.CreditCard)
    data object StoredValue : Group("stored_value", Order.StoredValue)
    data object Investment : Group("investment", Order.Investment)
    data object Other : Group("other", Order.Other)

    data object Point : Group("point", Order.None)
    data object Corporate : Group("corporate", Order.None)

    /**
     * The declaration order here sets displayOrder, so moving an entry reorders the groups.
     */
    private enum class Order {
        Bank,
        CreditCard,
        StoredValue,
        Investment,
        Other,
        None
    }
}
