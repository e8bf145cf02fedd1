/*
 * Creates a claim through the remote client, unwraps the claim from the response, saves it through
 * the store and emits the claim's id once the save completes. The store is fetched only when a
 * response arrives, and firstOrError fails the Single if the stream ends empty.
 */
package app.claims

import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.CreateClaimRequest
import dagger.Lazy
import io.reactivex.rxjava3.core.Single

class ClaimCreator(
    private val ralraliaApi: RalraliaApi,
    private val storeOperation: Lazy<ClaimStore>,
) {
    fun createClaim(claimRequest: CreateClaimRequest): Single<Long> =
        ralraliaApi.client
            .createClaim(claimRequest)
            .map { claimResponse -> claimResponse.claim }
            .flatMapSingle { claimResponse -> storeOperation.get().saveClaim(claimResponse).toSingle { claimResponse.id } }
            .firstOrError()
}
