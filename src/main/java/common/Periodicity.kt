package common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How often an institution's data is refreshed: once a day, or as the service manages it. */
@Serializable
enum class Periodicity {
    @SerialName("daily")
    Daily,

    @SerialName("managed")
    Managed,
}
