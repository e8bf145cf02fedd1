package app.claims

import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.ClaimUpdateRequest
import s9.a_2
import sa.b_2

class ClaimUpdater(
    private val ralraliaApi: RalraliaApi,
    private val storeOperation: a_2<ClaimStore>,
) {
    /**
     * The store is fetched only once the server response arrives, and the returned claim is saved
     * locally.
     */
    fun updateClaim(request: ClaimUpdateRequest): b_2 =
        ralraliaApi.client
            .updateClaim(request.id, request)
            .c0 { response -> response.claim }
            .U { claimResponse -> storeOperation.get().saveClaim(claimResponse) }
}
