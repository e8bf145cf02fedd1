/*
 * Builds reactive streams of transactions and accounts from Realm, opening each query inside the
 * provider's flatMapRealm. Many public methods first resolve account ids through
 * findAccountsByType and then flatMap into either queryTransactions or a direct Realm query.
 * queryTransactions applies its steps in a fixed order: account ids, search text, an optional
 * caller filter and then sortFunction. It passes the result through the transformer and groups it
 * by month. Streams are Flowable, except observeCorporateTransactions, which converts to a
 * coroutine Flow, and the only shared value is the minDate sentinel.
 */
package app.account.store

import app.account2.AccountEntity
import app.account2.TransactionEntity
import app.auth3.SecureRealmProvider
import app.util.ext.toDate as asDate
import app.util.ext.toDate as timestampDate
import app.institution.InstitutionRegistry
import app.institution.InstitutionRegistry.InstitutionType
import app.institution.InstitutionRegistry.UsageType
import app.query.whereIn
import app.query.whereInAny
import app.realm.asStream
import app.transform.TransactionTransformer
import io.realm.RealmQuery
import io.realm.RealmResults
import jp.ralralia.network.client.model.AccountType
import io.reactivex.rxjava3.core.Flowable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit

/**
 * Holds no mutable state; the three collaborators are only read, so each call builds a fresh
 * stream.
 */
class TransactionRepository(
    private val realmAccessor: SecureRealmProvider,
    private val queries: ExpenseQueries,
    private val transformer: TransactionTransformer
) {
    /**
     * The query shape comes wholly from ExpenseQueries.buildQuery; unlike the search methods, no
     * account-id restriction is added here.
     */
    fun observeAll(): Flowable<List<Any>> = realmAccessor.flatMapRealm { r ->
        val query = queries.buildQuery(r)
        return@flatMapRealm transformer.transform(query).groupByMonth()
    }

    fun observeTransactionsForAccounts(): Flowable<List<Any>> = findAccountsByType()
        .flatMap { accountIds ->
            realmAccessor
                .flatMapRealm {
                    // Here the ids from findAccountsByType select AccountEntity rows themselves,
                    // not transactions, and the transformed list is then regrouped by owner
                    // through groupByClaim.
                    val accounts = it.where(AccountEntity::class.java)
                    val query = accounts.whereIn("id", accountIds)
                    transformer.transform(query)
                        .map { it.groupByClaim() }
                }
        }

    fun observeTransactions(
        filter: String,
        selectedAccountIds: Set<Long> = setOf(),
        selectedDate: OffsetDateTime = minDate
    ): Flowable<List<Any>> {
        // An empty selection means no choice was made, so it falls back to every account
        // findAccountsByType accepts rather than matching nothing.
        val accountIds = if (selectedAccountIds.isNotEmpty())
            Flowable.just(selectedAccountIds)
        else
            findAccountsByType().map { it.toSet() }

        // The caller filter drops WORK usage and keeps only unclaimed transactions, meaning
        // claimId 0 or a null claim link; the group keeps that OR from absorbing the WORK
        // condition.
        return accountIds
            .flatMap { accountIds ->
                queryTransactions(accountIds = accountIds.toSet(), query = filter) { q ->
                    val query = q
                        .notEqualTo("expenseType", UsageType.WORK.value).beginGroup()
                        .equalTo("claimId", 0L).or()
                        .isNull("claim").endGroup()

                    // Restrict to the selected day when a date was given
                    if (selectedDate != minDate) {
                        // The bounds form a half-open day in the value's own offset: 14:30 on some
                        // day gives that day's midnight and the next day's midnight. A transaction
                        // stamped exactly at the next midnight is therefore excluded, and the
                        // OffsetDateTime.MIN default skips the block.
                        val searchDate = selectedDate.truncatedTo(ChronoUnit.DAYS).timestampDate()
                        val nextDate = selectedDate.plusDays(1).truncatedTo(ChronoUnit.DAYS).timestampDate()
                        query.greaterThanOrEqualTo("date", searchDate)
                        query.lessThan("date", nextDate)
                    }

                    query
                }
            }
    }

    /**
     * No account-id restriction applies, so a claim's transactions appear whichever account they
     * belong to.
     */
    fun observeByClaim(claimId: Long): Flowable<List<Any>> {
        return realmAccessor.flatMapRealm { r ->
            val query = r.where(TransactionEntity::class.java)
                .equalTo("claim.id", claimId).let(sortFunction)
            transformer.transform(query).groupByMonth()
        }
    }

    fun searchByAccount(accountId: Long, query: String): Flowable<List<Any>> {
        // Zero is rejected with IllegalArgumentException at call time, before any stream exists.
        require(accountId != 0L) { "accountId should not be 0." }
        return queryTransactions(accountIds = setOf(accountId), query = query)
    }

    fun searchCategoryInPeriod(
        categoryId: Long,
        startDate: LocalDate,
        endDate: LocalDate,
        query: String = ""
    ): Flowable<List<Any>> =
        findAccountsByType()
            .flatMap { accountIds ->
                queryTransactions(accountIds = accountIds.toSortedSet(), query = query) { q ->
                    q.equalTo("category.id", categoryId)
                        .equalTo("account.currency", "JPY")
                        .between("date", startDate.asDate(), endDate.asDate())
                        .notEqualTo("expenseType", UsageType.WORK.value)
                }
            }

    /**
     * Returns the Realm results directly without the transformer, so callers receive Realm objects
     * rather than transformed items.
     */
    fun observeByIds(ids: LongArray): Flowable<RealmResults<TransactionEntity>> {
        return realmAccessor.flatMapRealm { r ->
            r.where(TransactionEntity::class.java)
                .whereIn("id", ids.toTypedArray()).findAllAsync()
                .asStream()
        }
    }

    fun searchAll(query: String): Flowable<List<Any>> {
        return findAccountsByType()
            .flatMap { accountIds ->
                queryTransactions(accountIds = accountIds.toSortedSet(), query = query)
            }
    }

    fun observeCorporateTransactions(limit: Long = 5) : Flow<List<TransactionEntity>> {
        // Passing true admits point accounts into the id set. The query then drops transactions
        // whose institution has the corporate type, sorts them, and caps the count at limit (five
        // by default) before converting to a Flow.
        return (findAccountsByType(true)
            .flatMap { accountIds ->
                realmAccessor.flatMapRealm {
                    it.where(TransactionEntity::class.java)
                        .notEqualTo(
                            "account.credential.institution.institutionType",
                            InstitutionType.CORPORATE.value
                        )
                        .whereIn("account.id", accountIds)
                        .let(sortFunction)
                        .limit(limit)
                        .findAllAsync()
                        .asStream()
                }
            }).asFlow()
    }

    fun countByAccount(accountId: Long): Flowable<Int> {
        require(accountId != 0L) { "accountId should not be 0." }
        // Counts the transformer's output list rather than raw Realm rows; countAll, by contrast,
        // counts raw results.
        return realmAccessor.flatMapRealm { r ->
            r.where(TransactionEntity::class.java).equalTo("account.id", accountId)
                .let { transformer.transform(it) }
                .map { it.size }
        }
    }

    fun countAll(): Flowable<Int> {
        return findAccountsByType()
            .flatMap { accountIds ->
                realmAccessor.flatMapRealm {
                    it.where(TransactionEntity::class.java)
                        .whereIn("account.id", accountIds).findAllAsync()
                        .asStream()
                        .map { it.size }
                }
            }
    }

    fun sumAmountInPeriod(accountId: Long, startDate: LocalDate, endDate: LocalDate): Flowable<Double> =
        realmAccessor
            .flatMapRealm {
                // Only rows with a negative amount pass, so the sum is zero or below. For example,
                // -500 and -1200 give -1700, and an empty period yields 0.0.
                transformer.transform(
                    it.where(TransactionEntity::class.java)
                        .equalTo("account.id", accountId)
                        .between("date", startDate.asDate(), endDate.asDate())
                        .lessThan("amount", 0.0)
                )
                    .map { it.sumOf { it.getAmount() } }

            }

    // Ids of cash wallets and of accounts whose institution type is listed or corporate
    private fun findAccountsByType(includePoint: Boolean = false): Flowable<Array<Long>> {
        // copyFromRealm detaches the accounts, so the owner chain can be read in the later map
        // without a managed Realm object.
        return realmAccessor
            .flatMapRealm { realm ->
                val a = realm
                    .where(AccountEntity::class.java)
                    .let {
                        val types = InstitutionRegistry.groupNames
                        it.whereInAny("accountType", if (includePoint) {
                            // Point accounts are admitted only on request, by adding their encoded
                            // type to the accepted accountType values.
                            types + AccountType.encode(AccountType.Point)
                        } else {
                            types
                        })
                    }.findAllAsync()
                    .asStream()
                    .map { realm.copyFromRealm(it) }

                a.map {
                    // Cash wallets pass unconditionally. Other accounts need an owner whose linked
                    // guest value has a supported or corporate institution type, and any null
                    // along that chain rejects the account.
                    it.filter { c ->
                        c.isCashWallet || (c.owner?.getLinkedGuestValue()?.let {
                            if (it.getInstitutionType() in InstitutionType.supportedTypes() + InstitutionType.CORPORATE.value) true else false
                        } ?: false)
                    }.map { it.id }.toTypedArray()
                }
            }
    }

    /**
     * sortFunction runs last, so extra conditions never follow the sort. Inside the initializer,
     * filterBySearch receives the query parameter, because the local val of the same name is not
     * yet in scope.
     */
    private fun queryTransactions(
        accountIds: Set<Long>,
        query: String,
        filter: ((RealmQuery<TransactionEntity>) -> RealmQuery<TransactionEntity>) = { it }
    ): Flowable<List<Any>> =
        realmAccessor.flatMapRealm { r ->
            val query = r.where(TransactionEntity::class.java)
                .whereIn("account.id", accountIds.toTypedArray())
                .let { it.filterBySearch(query) }
                .let(filter)
                .let(sortFunction)
            // The flag passed to groupByMonth is true exactly when one account id is queried, as
            // in searchByAccount.
            transformer.transform(query).groupByMonth(accountIds.size == 1)
        }

    // Each credential followed by its accounts; accounts without a credential are left out
    private fun List<AccountEntity>.groupByClaim() =
        groupBy { it.owner?.getRecordIdValue() }
            .mapNotNull { if (it.key != null) it.value else null }
            .flatMap { group ->
                listOfNotNull(group.first().owner?.let { CredentialItem(it) }) + group.map { AccountSource(it) }
            }
            .toList()

    private companion object {
        // Sentinel for no date given, checked by equality in observeTransactions.
        private val minDate: OffsetDateTime = OffsetDateTime.MIN
    }
}
