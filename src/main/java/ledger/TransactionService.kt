/*
 * Sends transaction changes to the server API and then mirrors each reply into the local store.
 * Create and update save the returned transaction and emit its id. Delete removes the local row
 * only after the remote call emits.
 */
package ledger

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.TransactionRequest
import jp.ralralia.network.client.model.TransactionUpdateRequestWrapper
import javax.inject.Provider

class TransactionService(
    private val ralraliaApi: Provider<RalraliaApi>,
    private val transactionOperation: Provider<TransactionRealmStore>
) {

    fun createTransaction(request: TransactionRequest): Single<Long> {
        // firstOrError keeps the first saved id; if the request stream completes without a
        // response, the Single fails with NoSuchElementException.
        return ralraliaApi.get()
            .client
            .newTransaction(TransactionUpdateRequestWrapper(request))
            .flatMapSingle { res ->
                transactionOperation.get().saveTransaction(res.transaction)
            }
            .firstOrError()
    }

    fun deleteTransaction2(id: Long): Completable {
        return ralraliaApi.get().client.deleteTransaction(id)
            .flatMapCompletable {
                // Each server emission triggers the local delete for the same id.
                transactionOperation.get().deleteTransaction(id)
            }
    }

    fun updateTransaction2(
        id: Long,
        request: TransactionRequest
    ): Single<Long> {
        return ralraliaApi.get()
            .client
            .updateTransaction(id, TransactionUpdateRequestWrapper(request))
            .flatMapSingle { res ->
                transactionOperation.get().saveTransaction(res.transaction)
            }
            .firstOrError()
    }
}
