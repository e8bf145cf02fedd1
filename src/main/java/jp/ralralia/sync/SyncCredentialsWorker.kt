package jp.ralralia.sync

import Ka.d_2
import Zf.a_2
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
import locale.LocaleTags
import sa.b_2
import sa.g_2
import sa.x_2
import va.f_2
import va.i_2

class SyncCredentialsWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val ralraliaApi: s9.a_2<RalraliaApi>,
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
     * Only logs the throwable with a fixed message and returns Unit, so the worker's outcome is
     * decided elsewhere.
     */
    private object ErrorLogger : f_2<Throwable> {
        override fun accept(it: Throwable) {
            a_2.a.u(it, "Failed to sync credentials.")
        }
    }

    override fun createWork(): x_2<Result> {
        val categoriesAndInstitutions =
            b_2.v(listOf(syncCategories.syncCategories(getLocaleTag()), syncInstitutions.syncInstitutions(getLocaleTag())))

        val credentials: x_2<List<Credential>> =
            apiClient.credentials.P().w(CredentialsToList)

        val accounts: x_2<List<Account>> =
            apiClient.accounts.P().w(AccountsToList)

        return categoriesAndInstitutions.d(
            d_2.a_5.a(credentials, accounts).r(
                object : i_2<Pair<List<Credential>, List<Account>>, g_2> {
                    override fun apply(credsAccounts: Pair<List<Credential>, List<Account>>): g_2 {
                        // Fresh per run, so accounts from an earlier run never carry over.
                        // AccountSyncFunction appends every account it handles, and removeAccounts
                        // later receives this same instance.
                        val list = mutableListOf<Account>()
                        return x_2.v(credsAccounts)
                            .q(credentialAndAccountSyncOperation)
                            .I()
                            .Q(monitorAndSyncCredentials)
                            .Q(getAccountsInCredential)
                            .U(AccountSyncFunction(list, this@SyncCredentialsWorker))
                            .d(b_2.j { syncSpending.syncSpending() })
                            .d(b_2.j { syncClaims.syncClaims() })
                            .d(b_2.j {
                                b_2.v(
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
        ).n(ErrorLogger).L(Result.success()).A(Result.failure())
    }

    private object CredentialsToList : i_2<Credentials, List<Credential>> {
        override fun apply(it: Credentials): List<Credential> = it.credentials
    }

    private object AccountsToList : i_2<Accounts, List<Account>> {
        override fun apply(it: Accounts): List<Account> = it.accounts
    }

    private class AccountSyncFunction(
        private val accounts: MutableList<Account>,
        private val worker: SyncCredentialsWorker
    ) : i_2<Account, g_2> {

        /**
         * The account is added to the shared list before its four sync operations are built, so it
         * is listed even if those operations later fail.
         */
        override fun apply(it: Account): g_2 {
            accounts.add(it)
            return b_2.v(
                listOf(
                    worker.syncAccount.saveAccount(it),
                    worker.syncAccountBalances.syncBalances(it.id),
                    worker.syncTransactions.syncTransactions(it.id),
                    worker.syncPositions.syncPositions(it.id)
                )
            )
        }
    }

    /**
     * Called once for categories and once for institutions. Both calls read the current
     * configuration, so they get the same tag unless it changes between them.
     */
    private fun getLocaleTag(): String {
        val configuration = applicationContext.resources.configuration
        val localeTag = LocaleTags.forConfiguration(configuration)
        return localeTag.tag()
    }
}
