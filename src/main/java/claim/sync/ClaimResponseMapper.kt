package claim.sync

import jp.ralralia.network.client.model.Claim
import jp.ralralia.network.client.model.ClaimResponse
import va.i_2

/**
 * Only the claim is kept; other response fields are dropped.
 */
internal object ClaimResponseMapper : i_2<ClaimResponse, Claim> {
    override fun apply(response: ClaimResponse): Claim {
        return response.claim
    }
}
