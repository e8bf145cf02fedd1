/*
 * A two-value interval that Gson reads and writes as a bare integer through the nested Adapter
 * named in the class annotation; write emits the code from encode, and read maps the parsed int
 * through decode.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.google.gson.TypeAdapter

@JsonAdapter(UpdateInterval.Adapter::class)
sealed class UpdateInterval(val value: Int) {

    object Weekly : UpdateInterval(0)
    object Daily : UpdateInterval(1)

    companion object {
        /**
         * Only 1 maps to Daily; every other integer, such as 5, falls back to Weekly.
         */
        fun decode(value: Int): UpdateInterval {
            return when (value) {
                Daily.value -> Daily
                else -> Weekly
            }
        }

        fun encode(type: UpdateInterval): Int {
            return type.value
        }
    }

    /**
     * Returns the numeric code as text, so Daily prints "1".
     */
    override fun toString(): String {
        return value.toString()
    }

    class Adapter : TypeAdapter<UpdateInterval>() {

        override fun write(jsonWriter: JsonWriter, enumeration: UpdateInterval) {
            jsonWriter.value(encode(enumeration).toLong())
        }

        override fun read(jsonReader: JsonReader): UpdateInterval {
            return decode(jsonReader.nextInt())
        }
    }
}
