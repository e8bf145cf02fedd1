package app.sync

import app.account2.AccountEntity
import app.account2.PendingTransactionRecord
import app.auth3.RealmConfigAccessor
import io.realm.Realm
import io.realm.RealmConfiguration
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.PendingTransaction
import jp.ralralia.network.client.model.PendingTransactionResponse

class PendingTransactionSync(
    private val api: s9.a_2<RalraliaApi>,
    private val realmConfigAccessor: s9.a_2<RealmConfigAccessor>
) {

    fun syncPendingTransactions(accountId: Long): sa.b_2 {
        // Each configuration from observeConfiguration starts its own fetch. The save opens Realm
        // with that same configuration.
        return realmConfigAccessor.get().observeConfiguration().y { config ->
            api.get().client.getPendingTransactions(accountId)
                .F0(sa.a_2.LATEST)
                .L(TransactionsExtractor)
                .L(TransactionsSaver(config, accountId))
        }.x().u()
    }

    private object TransactionsExtractor : va.i_2<PendingTransactionResponse, List<PendingTransaction>> {
        override fun apply(response: PendingTransactionResponse) = response.pendingTransactions
    }

    private class TransactionsSaver(
        private val config: RealmConfiguration,
        private val accountId: Long
    ) : va.i_2<List<PendingTransaction>, Unit> {

        override fun apply(transactions: List<PendingTransaction>) {
            // The instance is opened for each batch and closed by use when the write returns or
            // throws.
            Realm.getInstance(config).use { realm ->
                realm.C2 { writeTransactions(accountId, transactions, it) }
            }
        }

        private fun writeTransactions(accountId: Long, apiTransactions: List<PendingTransaction>, realm: Realm) {
            // Clear the account's stored pending transactions before re-creating them
            realm.where(PendingTransactionRecord::class.java)
                .equalTo("account.id", accountId).t().d()
            apiTransactions.forEach { apiTransaction ->
                realm.createObject(PendingTransactionRecord::class.java, apiTransaction.id).run {
                    fromPendingTransaction(apiTransaction)
                    updateLinkedItem(realm.where(AccountEntity::class.java).equalTo("id", accountId).v())
                }
            }
        }
    }
}
