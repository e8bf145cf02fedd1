/*
 * Reads accounts and stored credentials from Realm through a SecureRealmProvider. The four query
 * getters hand flatMapRealm a query (a Realm-to-Observable function) that builds its Rx stream
 * from the Realm it is given. getFilteredAccounts instead builds a coroutine Flow by hand: it
 * opens its own Realm for each configuration the provider emits, turns credential results into a
 * list of record ids, and then filters a live stream of all accounts by those ids and by the
 * caller's predicate.
 */
package app.account.store

import app.account2.AccountEntity
import app.account2.StoredCredential
import app.auth3.SecureRealmProvider
import app.institution.InstitutionRegistry
import app.realm.asObservable
import app.realm.flow.toFlow
import app.realm.observeChanges
import io.reactivex.Observable
import io.reactivex.functions.Predicate
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort
import jp.ralralia.network.client.model.AccountStatus
import jp.ralralia.network.client.model.AccountType
import jp.ralralia.network.client.model.Group
import kotlinx.coroutines.flow.*

class AccountRepository(private val realmAccessor: SecureRealmProvider) {

    fun getCashWalletAccounts() = realmAccessor.flatMapRealm(
        key = AccountRepository.CashWalletAccountsQuery
    )

    fun getCorporateInstitutions() = realmAccessor.flatMapRealm(
        key = AccountRepository.CorporateInstitutionsQuery
    )

    // Each call builds a new query object that carries the id, unlike the shared singleton queries
    // used above.
    fun getAccountById(id: Long) = realmAccessor.flatMapRealm(
        key = AccountByIdQuery(id = id)
    )

    fun getAccountsByGroup(group: Group) = realmAccessor.flatMapRealm(
        key = GroupAccountsQuery(group)
    )

    // Both stages use transformLatest, so a new Realm config or a new id list cancels the previous
    // inner collection and starts again from fresh results.
    fun getFilteredAccounts(accountFilter: (AccountEntity) -> Boolean): Flow<List<AccountEntity>> {
        // Ids of credentials linked to a supported institution or entered manually
        val institutionAccountIds = realmAccessor.flow.transformLatest { config ->
            val realm = io.realm.Realm.getInstance(config)
            val query = realm.where(StoredCredential::class.java)
            val results = query.findAllAsync()

            // onCompletion also runs on cancellation, so the Realm opened for a superseded config
            // is closed when transformLatest moves on.
            emitAll(
                results.toFlow().onCompletion { if (!realm.isClosed) realm.close() }
            )
        }.map { credentials ->
            credentials
                .filter {
                    // Elvis binds tighter than ||, so this reads as (linked type supported, or
                    // false when there is no linked guest) || manual.
                    it.getLinkedGuestValue()?.hasSupportedInstitutionType() ?: false || it.isManual()
                }
                .map { it.getRecordIdValue() }
        }

        // accountIds comes from the latest credential emission; every change to credentials
        // re-subscribes to the full account table.
        return institutionAccountIds.transformLatest { accountIds ->
            val allAccounts = realmAccessor.flow.transformLatest { config ->
                val realm = io.realm.Realm.getInstance(config)
                val query = realm.where(AccountEntity::class.java)
                val results = query.findAllAsync()

                emitAll(
                    results.toFlow().onCompletion { if (!realm.isClosed) realm.close() }
                )
            }


            // An account passes only if its owner's record id is among the collected ids; the
            // caller's filter runs after that.
            emitAll(
                allAccounts.map { accounts ->
                    accounts
                        .filter { account -> accountIds.contains(account.owner?.getRecordIdValue()) }
                        .filter(predicate = accountFilter)
                }
            )
        }
    }


    // Drops empty result sets so that first() in the cash wallet query is never called on an empty
    // list.
    object NonEmptyResultPredicate : Predicate<RealmResults<AccountEntity>> {
        override fun test(t: RealmResults<AccountEntity>): Boolean {
            return t.isNotEmpty()
        }
    }

    object CashWalletAccountsQuery : (Realm) -> Observable<AccountEntity> {
        override fun invoke(realm: Realm): Observable<AccountEntity> {
            // With no CashWallet accounts nothing is emitted; with several, the whole result is
            // copied and only the first is sent.
            val observable = realm.where(AccountEntity::class.java)
                .equalTo("accountType", AccountType.encode(AccountType.CashWallet))
                .findAllAsync()
                .asObservable()
                .filter(NonEmptyResultPredicate)
                .map { realm.copyFromRealm(it).first() }

            return observable
        }
    }

    object CorporateInstitutionsQuery : (Realm) -> Observable<List<SealedKey>> {
        override fun invoke(realm: Realm): Observable<List<SealedKey>> {
            val query: RealmQuery<StoredCredential> = realm.where(StoredCredential::class.java)
                .equalTo("institution.institutionType", InstitutionRegistry.InstitutionType.CORPORATE.value)
            // Emits again whenever the corporate credentials change, each time mapped by
            // CredentialItemsMapper.
            return query.findAllAsync().asObservable().map(CredentialItemsMapper())
        }
    }

    class AccountByIdQuery(private val id: Long) : (Realm) -> Observable<AccountEntity> {
        override fun invoke(realm: Realm): Observable<AccountEntity> {
            val query = realm.where(AccountEntity::class.java).equalTo("id", id)
            // The lookup runs once, synchronously; the stream then follows changes to that single
            // object rather than re-running the query.
            val account = query.findFirst()
            val observable = account.observeChanges().map { realm.copyFromRealm(it) }
            return observable
        }
    }

    class GroupAccountsQuery(private val group: Group) : (Realm) -> Observable<List<AccountEntity>> {
        override fun invoke(realm: Realm): Observable<List<AccountEntity>> {
            // Closed accounts are excluded. Ties on isCurrencyInBase are ordered by the larger
            // base balance, then the larger balance, then nickname A to Z.
            return realm.where(AccountEntity::class.java)
                .equalTo("group", Group.encode(group))
                .notEqualTo("status", AccountStatus.encode(AccountStatus.Closed))
                .sort(
                    arrayOf(
                        "isCurrencyInBase",
                        "currentBalanceInBase",
                        "currentBalance",
                        "nickname"
                    ),
                    arrayOf(
                        Sort.ASCENDING,
                        Sort.DESCENDING,
                        Sort.DESCENDING,
                        Sort.ASCENDING
                    )
                )
                .findAllAsync()
                .asObservable()
                .map { realm.copyFromRealm(it) }
        }
    }
}
