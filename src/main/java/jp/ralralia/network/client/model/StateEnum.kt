/*
 * Models a matching state that Gson reads and writes as its lowercase string through the nested
 * Adapter, which @JsonAdapter attaches. On reading, any unrecognized string and "precreated" both
 * become UNMATCHED, so a deserialized value is never PRECREATED.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.google.gson.TypeAdapter

/**
 * Only valid values are:
 * 　a. unmatched (the default)
 * 　b. matched
 * 　c. verified
 */
@JsonAdapter(StateEnum.Adapter::class)
enum class StateEnum(val value: String) {
    UNMATCHED("unmatched"),
    MATCHED("matched"),
    VERIFIED("verified"),
    // Read as UNMATCHED by the adapter.
    PRECREATED("precreated");

    override fun toString(): String = value

    class Adapter : TypeAdapter<StateEnum>() {
        override fun write(jsonWriter: JsonWriter, enumeration: StateEnum) {
            jsonWriter.value(enumeration.value)
        }

        override fun read(jsonReader: JsonReader): StateEnum {
            val enumString = jsonReader.nextString()
            // For example, "verified" yields VERIFIED, while "pending" matches nothing, so
            // fromValue returns null and the result is UNMATCHED.
            return when (val state = fromValue(enumString.toString())) {
                null, PRECREATED -> UNMATCHED
                else -> state
            }
        }
    }
    companion object {
        /**
         * Linear scan over the constants comparing the wire strings exactly, so the match is
         * case-sensitive.
         */
        fun fromValue(text: String) = StateEnum.values().firstOrNull { it.value == text }
    }
}
