/*
 * Authentication kind, encoded in JSON as a plain integer: 0 for Credentials and 1 for OAuth. The
 * class-level Gson adapter writes that number and reads it back through decode. So encode, decode
 * and the adapter all rely on the one mapping held in each object's value.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import com.google.gson.TypeAdapter

@JsonAdapter(AuthTypeEnum.Adapter::class)
sealed class AuthTypeEnum(val value: Int) {
    object Credentials : AuthTypeEnum(0)
    object OAuth : AuthTypeEnum(1)

    override fun toString(): String {
        return value.toString()
    }

    companion object {
        fun encode(type: AuthTypeEnum): Int {
            return type.value
        }

        /**
         * An unknown number such as 2 gives null rather than an exception.
         */
        fun decode(value: Int): AuthTypeEnum? {
            return when (value) {
                Credentials.value -> Credentials
                OAuth.value -> OAuth
                else -> null
            }
        }
    }

    class Adapter : TypeAdapter<AuthTypeEnum>() {

        override fun write(jsonWriter: JsonWriter, enumeration: AuthTypeEnum) {
            jsonWriter.value(enumeration.value.toLong())
        }

        override fun read(jsonReader: JsonReader): AuthTypeEnum? {
            val value = jsonReader.nextInt()
            return decode(value)
        }
    }
}
