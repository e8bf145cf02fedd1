package app.sync

import app.account2.AccountEntity
import app.account2.PositionEntity
import app.auth3.SecureRealmProvider
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.AccountType
import logging.Logger
import realmhelpers.findFirstOrCreate
import realmquery.whereIn

class PositionSync(
    private val api: s9.a_2<RalraliaApi>,
    private val realmAccessor: SecureRealmProvider
) {

    fun syncPositions(accountId: Long): sa.b_2 {
        // Only a Stock or Pension account with this id is synced. For any other id no API call is
        // made.
        return realmAccessor.mapRealmSingle { realm ->
            realm.where(AccountEntity::class.java)
                .equalTo("id", accountId)
                .whereIn("accountType", arrayOf(AccountType.Stock, AccountType.Pension).map { it.value }.toTypedArray()).g()
        }
            .w { it > 0 }
            .r { hasAccount ->
                when {
                    hasAccount.not() -> sa.b_2.g()
                    else -> api.get().client.getPositionsInAccount(accountId)
                        .U { positions ->
                            realmAccessor.runInTransactionAsync { realm ->

                                realm.where(PositionEntity::class.java)
                                    .equalTo("account.id", accountId)
                                    .t().d()

                                // Positions the API no longer returns were deleted just above.
                                // This throws if the account was removed after the count check.
                                val account = realm.where(AccountEntity::class.java).equalTo("id", accountId).v()!!
                                positions.forEach { position ->
                                    realm.where(PositionEntity::class.java).equalTo("id", position.id).findFirstOrCreate {
                                        // A position id that is still stored belongs to another
                                        // account. It is reused and relinked to this account
                                        // below.
                                        realm.createObject(PositionEntity::class.java, position.id)
                                    }.let { realmEntity ->
                                        realmEntity.copyFromApi(position)
                                        realmEntity.assetType = account
                                    }
                                }
                            }
                        }
                }
            }
            .y { e ->
                Logger.warn(e, "Failed to sync positions of $accountId.")
                // Failures are logged with the account id, and the handler yields true.
                true
            }
    }
}
