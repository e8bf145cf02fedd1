/*
 * Closed set of outcomes: free only, paid only, or both, each holding non-null details for its
 * tiers.
 */
package jp.ralralia.aws.model

sealed class DataAvailabilityState {

    class FreeOnly(val free: DataAvailabilityDetail) : DataAvailabilityState()
    class PaidOnly(val paid: DataAvailabilityDetail) : DataAvailabilityState()
    class FreeAndPaid(val free: DataAvailabilityDetail, val paid: DataAvailabilityDetail) :
        DataAvailabilityState()

}
