/*
 * Extracts the Claim carried inside a ClaimResponse, for use as an Rx map step.
 */
package claim.sync

import jp.ralralia.network.client.model.Claim
import jp.ralralia.network.client.model.ClaimResponse
import io.reactivex.rxjava3.functions.Function

internal object ClaimResponseMapper : Function<ClaimResponse, Claim> {
    override fun apply(response: ClaimResponse): Claim {
        return response.claim
    }
}
