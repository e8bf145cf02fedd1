package jp.ralralia.network.client.model

import T8.b_2
import X8.a_2
import X8.c_2
import com.google.gson.TypeAdapter

@b_2(UpdateInterval.Adapter::class)
sealed class UpdateInterval(val value: Int) {

    object Weekly : UpdateInterval(0)
    object Daily : UpdateInterval(1)

    companion object {
        /**
         * Only 1 maps to Daily; 0 and every unknown value fall back to Weekly.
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
     * Prints the numeric code, so Daily becomes "1", not the object name.
     */
    override fun toString(): String {
        return value.toString()
    }

    class Adapter : TypeAdapter<UpdateInterval>() {

        override fun write(jsonWriter: c_2, enumeration: UpdateInterval) {
            jsonWriter.K0(encode(enumeration).toLong())
        }

        override fun read(jsonReader: a_2): UpdateInterval {
            return decode(jsonReader.w0())
        }
    }
}
