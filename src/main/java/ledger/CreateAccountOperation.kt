/*
 * Creates a manual account on the server and mirrors it into the local Realm. create checks the
 * network, sends the nickname and balance, and takes the first server response. Inside one Realm
 * transaction it then builds the local entity, links its owning credential, and copies the entity
 * out of Realm before emitting it.
 */
package ledger

import app.account2.AccountEntity
import app.account2.StoredCredential
import app.auth3.SecureRealmProvider
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.realm.Realm
import jp.ralralia.network.NoNetworkException
import jp.ralralia.network.client.RalraliaService
import jp.ralralia.network.client.model.AccountCreateParams
import jp.ralralia.network.client.model.AccountWrapper
import jp.ralralia.network.monitoring.NetworkMonitor
import jp.ralralia.vault.AmountRecordFactory
import java.math.BigDecimal
import javax.inject.Provider

class CreateAccountOperation(
    private val networkMonitor: NetworkMonitor,
    private val ralraliaService: Provider<RalraliaService>,
    private val realmAccessor: SecureRealmProvider
) : AmountRecordFactory {

    override fun create(nickname: String, balance: BigDecimal): Single<AccountEntity> {
        // Offline calls fail at once with NoNetworkException, and no request is built.
        if (!networkMonitor.isNetworkAvailable()) {
            return Single.error(NoNetworkException())
        }
        // The balance is sent as a Double, so BigDecimal digits beyond double precision are
        // rounded.
        val params = AccountCreateParams(
            nickname, AccountCreateParams.AccountTypeEnum.MANUAL, balance.toDouble()
        )
        // firstOrError keeps only the first response; if the stream completes empty, the Single
        // fails with NoSuchElementException.
        return ralraliaService.get()
            .client
            .createAccount(params)
            .firstOrError()
            .flatMap { res: AccountWrapper ->
                Single.create { emitter: SingleEmitter<AccountEntity> ->
                    // Store the created account locally and emit a detached copy of it
                    realmAccessor
                        .runInTransaction { realm: Realm ->
                            val account = realm.createObject(
                                AccountEntity::class.java,
                                res.account.id
                            )
                            // The owner is looked up by the response's credentialId; if no stored
                            // credential matches, findFirst gives null and that null is passed to
                            // setOwner.
                            account.setOwner(
                                realm.where(
                                    StoredCredential::class.java
                                )
                                    .equalTo(
                                        "id",
                                        res.account.credentialId
                                    )
                                    .findFirst()
                            )
                            account.fillFromAccount(res.account)
                            // copyFromRealm returns an unmanaged copy, so the emitted account can
                            // be used outside the transaction; a null result is reported as
                            // IllegalStateException("Could not create account").
                            return@runInTransaction realm.copyFromRealm(
                                account
                            )
                        }.let { it as AccountEntity? }?.let { account: AccountEntity ->
                            emitter.onSuccess(
                                account
                            )
                        } ?: emitter.onError(IllegalStateException("Could not create account"))
                }
            }
    }
}
