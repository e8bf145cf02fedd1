/*
 * Builds a Gson with adapters for OffsetDateTime, LocalDate and Date. Each adapter is wrapped in
 * nullSafe, so a JSON null maps to a null field and back. The java.time adapters round-trip
 * through toString and the type's parse. The Date adapter reads this instance's dateFormat on
 * every call, so setDateFormat also affects a Gson that was built earlier.
 */
package jp.ralralia.network.client

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.DateFormat
import java.time.LocalDate
import java.time.OffsetDateTime
import java.util.Date

/**
 * Holds the Gson of the API client: the models' java.time fields travel as ISO-8601 strings, and
 * java.util.Date values use the format given to setDateFormat.
 */
class JSON {
    private var dateFormat: DateFormat? = null

    /**
     * Each read of this property builds a new Gson.
     */
    val gson: Gson
        get() = GsonBuilder()
            .registerTypeAdapter(OffsetDateTime::class.java, IsoAdapter(OffsetDateTime::parse).nullSafe())
            .registerTypeAdapter(LocalDate::class.java, IsoAdapter(LocalDate::parse).nullSafe())
            .registerTypeAdapter(Date::class.java, DateAdapter().nullSafe())
            .create()

    fun setDateFormat(dateFormat: DateFormat): JSON {
        this.dateFormat = dateFormat
        return this
    }

    private class IsoAdapter<T : Any>(private val parse: (CharSequence) -> T) : TypeAdapter<T>() {
        override fun write(out: JsonWriter, value: T) {
            out.value(value.toString())
        }

        override fun read(reader: JsonReader): T = parse(reader.nextString())
    }

    private inner class DateAdapter : TypeAdapter<Date>() {
        override fun write(out: JsonWriter, value: Date) {
            out.value(dateFormat?.format(value) ?: value.time.toString())
        }

        /**
         * A JSON number is read as epoch milliseconds. A string goes through dateFormat, or, with
         * no format set, must be a millisecond count: "1500" gives Date(1500), which is the same
         * form write produces.
         */
        override fun read(reader: JsonReader): Date =
            if (reader.peek() == JsonToken.NUMBER) Date(reader.nextLong())
            else reader.nextString().let { dateFormat?.parse(it) ?: Date(it.toLong()) }
    }
}
