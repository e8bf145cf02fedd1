/*
 * Holds optional free and paid details decoded by kotlinx.serialization and maps them to a
 * DataAvailabilityState variant according to which of the two are non-null.
 */
package jp.ralralia.aws.model

import kotlinx.serialization.Serializable

@Serializable
data class DataAvailability(
    val free: DataAvailabilityDetail?,
    val paid: DataAvailabilityDetail?
) {

    fun toAvailability(): DataAvailabilityState {
        return if (free != null && paid != null) {
            DataAvailabilityState.FreeAndPaid(
                free = free,
                paid = paid
            )
        } else if (paid != null) {
            DataAvailabilityState.PaidOnly(
                paid = paid
            )
        } else if (free != null) {
            DataAvailabilityState.FreeOnly(
                free = free
            )
        } else {
            // Reached only when both details are null, which fits no variant, so the call throws
            // with no message.
            throw IllegalArgumentException()
        }
    }

}
