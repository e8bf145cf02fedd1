package jp.ralralia.network.client.model

import T8.b_2

import X8.a_2
import X8.c_2

import com.google.gson.TypeAdapter

/**
 * The adapter writes and matches the value strings, never the enum names.
 */
@b_2(SyreRoStatus.Adapter::class)
enum class SyreRoStatus(val value: String) {
    Eligible("eligible"),
    Ineligible("ineligible"),
    Active("active"),
    Expired("expired"),
    Completed("completed");

    class Adapter: TypeAdapter<SyreRoStatus>() {
        override fun write(jsonWriter: c_2, enumeration: SyreRoStatus) {
            jsonWriter.e1(enumeration.value)
        }

        // Unknown values are read as null
        override fun read(jsonReader: a_2): SyreRoStatus? {
            // A null from F() passes through let, and find then matches no entry.
            return jsonReader.F().let { value -> entries.find { it.value == value }}
        }
    }
}
