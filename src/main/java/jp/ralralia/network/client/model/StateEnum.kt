package jp.ralralia.network.client.model

import T8.b_2
import X8.a_2
import X8.c_2
import com.google.gson.TypeAdapter

/**
 * Only valid values are:
 * 　a. unmatched (the default)
 * 　b. matched
 * 　c. verified
 */
@b_2(StateEnum.Adapter::class)
enum class StateEnum(val value: String) {
    UNMATCHED("unmatched"),
    MATCHED("matched"),
    VERIFIED("verified"),
    // Read as UNMATCHED by the adapter.
    PRECREATED("precreated");

    override fun toString(): String = value

    class Adapter : TypeAdapter<StateEnum>() {
        override fun write(jsonWriter: c_2, enumeration: StateEnum) {
            jsonWriter.e1(enumeration.value)
        }

        override fun read(jsonReader: a_2): StateEnum {
            val enumString = jsonReader.F()
            return when (val state = fromValue(enumString.toString())) {
                // Unknown text and precreated both read as UNMATCHED, so read never returns null
                // or PRECREATED.
                null, PRECREATED -> UNMATCHED
                else -> state
            }
        }
    }
    companion object {
        /**
         * Matching is exact and case-sensitive, so "Matched" returns null.
         */
        fun fromValue(text: String) = StateEnum.values().firstOrNull { it.value == text }
    }
}
