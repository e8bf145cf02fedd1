/*
 * Reads the bundled data_availability.json asset on first use and serves it, decoded, as a map to
 * DataAvailability.
 */
package app.config

import android.content.Context
import jp.ralralia.aws.model.DataAvailability
import kotlin.text.Charsets
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class DataAvailabilityLoader2(
    private val context: Context
) : DataAvailabilityLoader {

    /**
     * The asset is decoded at the first getAvailability() call, not at construction; if reading or
     * decoding throws, that caller gets the exception and the next access tries again.
     */
    private val dataAvailability: Lazy<Map<String, DataAvailability>> = lazy {
        val input = context.assets.open("data_availability.json")

        val text = input.bufferedReader(Charsets.UTF_8).use { reader ->
            reader.readText()
        }

        // JSON object keys are the institutions' tags, and "*" for the rest.
        Json.decodeFromString(
            MapSerializer(
                String.serializer(),
                DataAvailability.serializer()
            ),
            text
        )
    }

    private val availability: Map<String, DataAvailability>
        /**
         * Renamed on the JVM so this getter does not clash with getAvailability().
         */
        @JvmName("availabilityMap") get() {
            return dataAvailability.value
        }

    override fun getAvailability(): Map<String, DataAvailability> {
        return availability
    }

    companion object
}
