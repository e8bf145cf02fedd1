/*
 * Sends claim and transaction changes to the remote API and then mirrors the server's answer into
 * Realm through TransactionRealmUpdater. Each returned Completable completes only after that Realm
 * write completes. Both dependencies are Lazy and resolved with get() on each call.
 */
package claim.sync

import app.account2.ClaimEntity
import app.util.ext.toLocalDate
import app.institution.InstitutionRegistry.UsageType
import dagger.Lazy
import io.reactivex.rxjava3.core.Completable
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.ClaimUpdateRequest
import jp.ralralia.network.client.model.ClaimUpdateRequestBody
import jp.ralralia.network.client.model.UpdateTransactionsRequest

class ClaimSyncRepository(
    private val ralraliaApi: Lazy<RalraliaApi>,
    private val addTransactionOperation: Lazy<TransactionRealmUpdater>,
) {
    fun attachTransactions(
        newTransactionIds: Set<Long>,
        claim: ClaimEntity
    ): Completable {
        // Keeps the claim's current description and date. The new ids come first, followed by
        // those already on the claim. An id present in both is sent twice, because the lists are
        // concatenated rather than merged as a set.
        return ralraliaApi.get().client
            .updateClaim(
                id = claim.id,
                request = ClaimUpdateRequest(
                    id = claim.id,
                    claim = ClaimUpdateRequestBody(
                        description = claim.description,
                        date = claim.date.toLocalDate(),
                        transactionIds = newTransactionIds.toMutableList() + claim.transactions.map { it.getId() }
                    )
                )
            )
            .map(ClaimResponseMapper)
            .flatMapCompletable { claimResponse ->
                addTransactionOperation.get().updateClaim(claimResponse)
            }
    }

    fun updateExpenseType(
        transactionIds: Set<Long>,
        expenseType: UsageType
    ): Completable {
        // Only the ids and the expense type's value are sent. Realm then receives the transactions
        // the server returns, not the local input.
        return ralraliaApi.get().client
            .updateTransactions(
                input = UpdateTransactionsRequest(
                    transactionIds = transactionIds.toList(),
                    expenseType = expenseType.value
                )
            )
            .flatMapCompletable { result ->
                addTransactionOperation.get().updateTransactions(result.transactions)
            }
    }
}
