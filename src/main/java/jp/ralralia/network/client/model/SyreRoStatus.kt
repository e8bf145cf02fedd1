/*
 * Five statuses that Gson converts to and from their lowercase string values through the nested
 * Adapter, which matches incoming strings against each entry's value.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.JsonAdapter

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import com.google.gson.TypeAdapter

@JsonAdapter(SyreRoStatus.Adapter::class)
enum class SyreRoStatus(val value: String) {
    Eligible("eligible"),
    Ineligible("ineligible"),
    Active("active"),
    Expired("expired"),
    Completed("completed");

    class Adapter: TypeAdapter<SyreRoStatus>() {
        override fun write(jsonWriter: JsonWriter, enumeration: SyreRoStatus) {
            jsonWriter.value(enumeration.value)
        }

        // Unknown values are read as null
        override fun read(jsonReader: JsonReader): SyreRoStatus? {
            // Matching is exact and case-sensitive, so "Active" finds no entry and yields null,
            // while "active" yields Active.
            return jsonReader.nextString().let { value -> entries.find { it.value == value }}
        }
    }
}
