package app.claims

import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.CreateClaimRequest
import s9.a_2
import sa.x_2

class ClaimCreator(
    private val ralraliaApi: RalraliaApi,
    private val storeOperation: a_2<ClaimStore>,
) {
    /**
     * The result is the id from the server response, produced after the returned claim is saved
     * locally.
     */
    fun createClaim(claimRequest: CreateClaimRequest): x_2<Long> =
        ralraliaApi.client
            .createClaim(claimRequest)
            .c0 { claimResponse -> claimResponse.claim }
            .W { claimResponse -> storeOperation.get().saveClaim(claimResponse).K { claimResponse.id } }
            .P()
}
