/*
 * Refreshes the stored positions of one account, but only when that account is stored as a Stock
 * or Pension account. Unknown ids and other account types complete without calling the API. When
 * the account qualifies, the fetched positions replace the account's stored positions inside one
 * async transaction. Any error is logged and swallowed, so the Completable always completes.
 */
package app.sync

import app.account2.AccountEntity
import app.account2.PositionEntity
import app.auth3.SecureRealmProvider
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.AccountType
import app.query.whereIn
import app.realm.findOrCreate
import dagger.Lazy
import io.reactivex.rxjava3.core.Completable
import logging.Logger

class PositionSync(
    private val api: Lazy<RalraliaApi>,
    private val realmAccessor: SecureRealmProvider
) {

    fun syncPositions(accountId: Long): Completable {
        // Counts stored accounts that match both the id and one of the two type values, so a count
        // of 0 or 1 decides whether to sync.
        return realmAccessor.mapRealmSingle { realm ->
            realm.where(AccountEntity::class.java)
                .equalTo("id", accountId)
                .whereIn("accountType", arrayOf(AccountType.Stock, AccountType.Pension).map { it.value }.toTypedArray()).count()
        }
            .map { it > 0 }
            .flatMapCompletable { hasAccount ->
                when {
                    // Completes right away with no network call.
                    hasAccount.not() -> Completable.complete()
                    else -> api.get().client.getPositionsInAccount(accountId)
                        .flatMapCompletable { positions ->
                            realmAccessor.runInTransactionAsync { realm ->

                                realm.where(PositionEntity::class.java)
                                    .equalTo("account.id", accountId)
                                    .findAll().deleteAllFromRealm()

                                // This expects the account found by the earlier read. If it is
                                // gone by now, the !! throws, the transaction fails, and
                                // onErrorComplete below swallows it.
                                val account = realm.where(AccountEntity::class.java).equalTo("id", accountId).findFirst()!!
                                positions.forEach { position ->
                                    realm.where(PositionEntity::class.java).equalTo("id", position.id).findOrCreate {
                                        realm.createObject(PositionEntity::class.java, position.id)
                                    }.let { realmEntity ->
                                        realmEntity.update(position)
                                        // The asset type comes from the account row looked up once
                                        // above.
                                        realmEntity.setAssetType(account)
                                    }
                                }
                            }
                        }
                }
            }
            .onErrorComplete { e ->
                Logger.warn(e, "Failed to sync positions of $accountId.")
                // Returning true completes the chain for every error, so callers never see a
                // failure.
                true
            }
    }
}
