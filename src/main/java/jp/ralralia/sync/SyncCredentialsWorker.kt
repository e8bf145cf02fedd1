/*
 * Runs a full background sync of the user's credentials and accounts as an RxWorker. createWork
 * first refreshes categories and institutions for the device locale. It then fetches credentials
 * and accounts together and passes the pair through the injected credential sync, refresh and
 * fetch steps down to individual accounts. Each account is synced and recorded in a list, spending
 * and claims are synced after that, and finally removed transactions, accounts and credentials are
 * cleaned up. An error at any step is logged and becomes a failure result.
 */
package jp.ralralia.sync

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import app.sync.AccountBalanceSyncer
import app.sync.AccountSyncRepository
import app.sync.CategorySyncer
import app.sync.ClaimSyncer
import app.sync.CredentialDeleter
import app.sync.CredentialFetcher
import app.sync.CredentialRefresher
import app.sync.CredentialSync
import app.sync.InstitutionSync
import app.sync.PositionSync
import app.sync.SpendingSync
import app.sync.TransactionSync
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.api.DefaultApi
import jp.ralralia.network.client.model.Account
import jp.ralralia.network.client.model.Accounts
import jp.ralralia.network.client.model.Credential
import jp.ralralia.network.client.model.Credentials
import androidx.core.os.ConfigurationCompat
import dagger.Lazy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.Singles
import timber.log.Timber

class SyncCredentialsWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val ralraliaApi: Lazy<RalraliaApi>,
    private val credentialAndAccountSyncOperation: CredentialSync,
    private val monitorAndSyncCredentials: CredentialRefresher,
    private val getAccountsInCredential: CredentialFetcher,
    private val syncAccount: AccountSyncRepository,
    private val syncAccountBalances: AccountBalanceSyncer,
    private val syncCategories: CategorySyncer,
    private val syncInstitutions: InstitutionSync,
    private val syncTransactions: TransactionSync,
    private val syncPositions: PositionSync,
    private val syncClaims: ClaimSyncer,
    private val syncSpending: SpendingSync,
    private val cleanCredentials: CredentialDeleter
) : RxWorker(appContext, workerParams) {

    /**
     * Resolved through ralraliaApi.get() on every access rather than stored, so each use reads
     * whatever client the provider currently returns.
     */
    private val apiClient: DefaultApi
        get() = ralraliaApi.get().client

    /**
     * Shared error hook for createWork. It only logs; the failure result itself comes from
     * onErrorReturnItem at the end of the chain.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            Timber.w(it, "Failed to sync credentials.")
        }
    }

    /**
     * Success is returned only if the whole chain completes. Any error is logged by ErrorLogger
     * and mapped to Result.failure(), so the returned Single does not itself error.
     */
    override fun createWork(): Single<Result> {
        // Both syncs run concurrently under merge, and the combined Completable fails as soon as
        // either fails, so the credential work never starts in that case. getLocaleTag is
        // evaluated separately for each call.
        val categoriesAndInstitutions =
            Completable.merge(listOf(syncCategories.syncCategories(getLocaleTag()), syncInstitutions.syncInstitutions(getLocaleTag())))

        // firstOrError keeps only the first emission of the credentials request and turns an empty
        // stream into an error; the same applies to accounts below.
        val credentials: Single<List<Credential>> =
            apiClient.getCredentials().firstOrError().map(CredentialsToList)

        val accounts: Single<List<Account>> =
            apiClient.getAccounts().firstOrError().map(AccountsToList)

        // andThen holds back the credential and account requests until categories and institutions
        // have completed. zip then waits for both responses and pairs them as (credentials,
        // accounts).
        return categoriesAndInstitutions.andThen(
            Singles.zip(credentials, accounts).flatMapCompletable(
                object : Function<Pair<List<Credential>, List<Account>>, CompletableSource> {
                    override fun apply(credsAccounts: Pair<List<Credential>, List<Account>>): CompletableSource {
                        // A fresh list is created for each pair. It collects every account that
                        // reaches AccountSyncFunction, so that removeAccounts later receives the
                        // accounts seen in this run.
                        val list = mutableListOf<Account>()
                        // The pair flows through the credential sync, each result through the
                        // refresher, and then into individual accounts. flatMapCompletable
                        // completes only when every per-account sync has completed. Each following
                        // step is wrapped in defer, so spending, claims and cleanup are built and
                        // run strictly one after another.
                        return Single.just(credsAccounts)
                            .flatMap(credentialAndAccountSyncOperation)
                            .toObservable()
                            .flatMap(monitorAndSyncCredentials)
                            .flatMap(getAccountsInCredential)
                            .flatMapCompletable(AccountSyncFunction(list, this@SyncCredentialsWorker))
                            .andThen(Completable.defer { syncSpending.syncSpending() })
                            .andThen(Completable.defer { syncClaims.syncClaims() })
                            .andThen(Completable.defer {
                                // The three cleanup tasks run concurrently. Because they are built
                                // inside defer, removeAccounts is handed the list only after
                                // AccountSyncFunction has added every account to it.
                                Completable.merge(
                                    listOf(
                                        syncTransactions.deleteRemovedTransactions(),
                                        syncAccount.removeAccounts(list),
                                        cleanCredentials.deleteCredentials(credsAccounts.first)
                                    )
                                )
                            })
                    }
                }
            )
        ).doOnError(ErrorLogger).toSingleDefault(Result.success()).onErrorReturnItem(Result.failure())
    }

    /**
     * Unwraps the credentials response into its list for the zip step.
     */
    private object CredentialsToList : Function<Credentials, List<Credential>> {
        override fun apply(it: Credentials): List<Credential> = it.credentials
    }

    private object AccountsToList : Function<Accounts, List<Account>> {
        override fun apply(it: Accounts): List<Account> = it.accounts
    }

    /**
     * Maps each emitted account to its sync work and records the account in the list owned by
     * createWork. It reaches the worker's injected syncers through worker.
     */
    private class AccountSyncFunction(
        private val accounts: MutableList<Account>,
        private val worker: SyncCredentialsWorker
    ) : Function<Account, CompletableSource> {

        override fun apply(it: Account): CompletableSource {
            // The account is recorded as soon as it is emitted, before any of its syncs run.
            accounts.add(it)
            // The account, its balances, transactions and positions sync concurrently. The
            // balance, transaction and position syncs are keyed by it.id, while syncAccount takes
            // the whole account. The first error fails the merge and with it the whole worker.
            return Completable.merge(
                listOf(
                    worker.syncAccount.syncAccount(it),
                    worker.syncAccountBalances.syncBalances(it.id),
                    worker.syncTransactions.syncTransactions(it.id),
                    worker.syncPositions.syncPositions(it.id)
                )
            )
        }
    }

    /**
     * Returns the configuration's locale list as comma-separated language tags, for example
     * "ja-JP,en-US" for a device with those two locales. The category and institution syncs
     * receive this value.
     */
    private fun getLocaleTag(): String {
        val configuration = applicationContext.resources.configuration
        val localeTag = ConfigurationCompat.getLocales(configuration)
        return localeTag.toLanguageTags()
    }
}
