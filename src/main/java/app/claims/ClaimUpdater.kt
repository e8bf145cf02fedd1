/*
 * Sends a claim update keyed by the request's own id, unwraps the returned claim and completes
 * once the store has saved it. The store is fetched only when a response arrives.
 */
package app.claims

import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.ClaimUpdateRequest
import dagger.Lazy
import io.reactivex.rxjava3.core.Completable

class ClaimUpdater(
    private val ralraliaApi: RalraliaApi,
    private val storeOperation: Lazy<ClaimStore>,
) {
    fun updateClaim(request: ClaimUpdateRequest): Completable =
        ralraliaApi.client
            .updateClaim(request.id, request)
            .map { response -> response.claim }
            .flatMapCompletable { claimResponse -> storeOperation.get().saveClaim(claimResponse) }
}
