/*
 * Deletes a claim on the server, then locally once the remote call emits.
 */
package app.claims

import jp.ralralia.network.client.RalraliaApi
import io.reactivex.rxjava3.core.Completable
import javax.inject.Provider

class ClaimDeleter(
    private val api: RalraliaApi,
    private val localDeleter: Provider<LocalClaimDeleter>
) {
    fun deleteClaim(id: Long): Completable {
        return api.client.deleteClaim(id)
            .flatMapCompletable {
                // Fetched lazily here; a remote error skips the local delete.
                localDeleter.get().deleteClaim(id)
            }
    }
}
