/*
 * Request body for changing an account's nickname and status, and optionally its current balance.
 * The status travels as the lowercase string "open" or "closed" through a Gson adapter bound to
 * the enum. When reading, any other string yields null instead of throwing.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import com.google.gson.TypeAdapter

data class AccountUpdateParams(
    @SerializedName("nickname") val nickname: String,
    @SerializedName("status") val status: StatusEnum,
    @SerializedName("current_balance") val currentBalance: Double? = null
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

            /**
             * For example, "closed" matches CLOSED, but "Closed" matches nothing and returns null.
             */
            override fun read(jsonReader: JsonReader): StatusEnum? {
                val s = jsonReader.nextString()
                return StatusEnum.values().firstOrNull { it.value == s }
            }
        }
    }

}
