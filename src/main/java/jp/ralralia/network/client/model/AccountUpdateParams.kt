package jp.ralralia.network.client.model

import annotations.JsonAdapter
import annotations.JsonFieldName
import stream.JsonReader
import stream.JsonWriter

import com.google.gson.TypeAdapter

/**
 * Nickname and status are required, while currentBalance may be left out and is then null.
 */
data class AccountUpdateParams(
    @JsonFieldName("nickname") val nickname: String,
    @JsonFieldName("status") val status: StatusEnum,
    @JsonFieldName("current_balance") val currentBalance: Double? = null
) {
    @JsonAdapter(StatusEnum.Adapter::class)
    enum class StatusEnum(val value: String) {
        OPEN("open"),
        CLOSED("closed");

        override fun toString(): String {
            return value
        }

        class Adapter : TypeAdapter<StatusEnum>() {

            override fun write(jsonWriter: JsonWriter, enumeration: StatusEnum) {
                jsonWriter.value(enumeration.value)
            }

            override fun read(jsonReader: JsonReader): StatusEnum? {
                val s = jsonReader.nextString()
                // An unrecognised status string yields null instead of throwing.
                return StatusEnum.values().firstOrNull { it.value == s }
            }
        }
    }

}
