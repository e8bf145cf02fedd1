package claim.sync

import app.account2.ClaimEntity
import app.util.ext.toLocalDate
import expense.TransactionTypes.UsageType
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.ClaimUpdateRequest
import jp.ralralia.network.client.model.ClaimUpdateRequestBody
import jp.ralralia.network.client.model.UpdateTransactionsRequest
import s9.a_2
import sa.b_2

class ClaimSyncRepository(
    private val ralraliaApi: a_2<RalraliaApi>,
    private val addTransactionOperation: a_2<TransactionRealmUpdater>,
) {
    /**
     * The request carries the new ids followed by the claim's current ids. Duplicates are kept,
     * e.g. new {3} with current [1, 3] sends [3, 1, 3].
     */
    fun attachTransactions(
        newTransactionIds: Set<Long>,
        claim: ClaimEntity
    ): b_2 {
        return ralraliaApi.get().client
            .updateClaim(
                id = claim.id,
                body = ClaimUpdateRequest(
                    id = claim.id,
                    body = ClaimUpdateRequestBody(
                        description = claim.description,
                        date = claim.date.toLocalDate(),
                        transactionIds = newTransactionIds.toMutableList() + claim.transactions.map { it.id }
                    )
                )
            )
            .c0(ClaimResponseMapper)
            .U { claimResponse ->
                addTransactionOperation.get().updateClaim(claimResponse)
            }
    }

    /**
     * The server's returned transactions, not the requested type, are written locally.
     */
    fun updateExpenseType(
        transactionIds: Set<Long>,
        expenseType: UsageType
    ): b_2 {
        return ralraliaApi.get().client
            .updateTransactions(
                body = UpdateTransactionsRequest(
                    transactionIds = transactionIds.toList(),
                    expenseType = expenseType.value
                )
            )
            .U { result ->
                addTransactionOperation.get().updateTransactions(result.transactions)
            }
    }
}
